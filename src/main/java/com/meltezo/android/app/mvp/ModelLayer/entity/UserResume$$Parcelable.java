/*
 * Parceler wrapper that moves a UserResume through an Android Parcel by writing and reading its
 * twelve fields one by one. write and read must handle the fields in exactly the same order,
 * because a Parcel has no keys and each read takes the next value. One IdentityCollection is
 * shared across the whole nested graph in a pass. A resume met again in the same pass is written
 * as its identity number only, and read back as the instance already built.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltezo.android.app.mvp.ModelLayer.CertificatesInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserResume$$Parcelable implements Parcelable, ParcelWrapper<com.meltezo.android.app.mvp.ModelLayer.entity.UserResume> {

    /**
     * The resume being wrapped. getParcel returns it unchanged, and writeToParcel sends it.
     */
    private com.meltezo.android.app.mvp.ModelLayer.entity.UserResume userResume;

    public UserResume$$Parcelable(com.meltezo.android.app.mvp.ModelLayer.entity.UserResume userResume) {
        this.userResume = userResume;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a new IdentityCollection, so identity numbers count from
        // scratch for every parcel.
        write(userResume, parcel, flags, new IdentityCollection());
    }

    public static void write(com.meltezo.android.app.mvp.ModelLayer.entity.UserResume userResume, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A resume already written in this pass is sent as its identity number alone. The reader
        // resolves that number from its own map.
        int identity = identityMap.getKey(userResume);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put assigns the new identity that goes first in the record. The parts follow in a fixed
        // order (personal, publications, employment, education, experiences, courses, skills,
        // description, languages, portfolios, certificates, projects) that read mirrors.
        parcel.writeInt(identityMap.put(userResume));
        PersonalInfo$$Parcelable.write(userResume.personalInfo, parcel, flags, identityMap);
        PublicationsInfo$$Parcelable.write(userResume.publicationsInfo, parcel, flags, identityMap);
        EmploymentInfo$$Parcelable.write(userResume.employmentInfo, parcel, flags, identityMap);
        EducationsInfo$$Parcelable.write(userResume.educationInfo, parcel, flags, identityMap);
        ExperiencesInfo$$Parcelable.write(userResume.experiencesInfo, parcel, flags, identityMap);
        CoursesInfo$$Parcelable.write(userResume.coursesInfo, parcel, flags, identityMap);
        SkillsInfo$$Parcelable.write(userResume.skillsInfo, parcel, flags, identityMap);
        // description is the only plain string in the record and sits between skills and
        // languages. Moving it in one method but not the other shifts every later read.
        parcel.writeString(userResume.description);
        LanguagesInfo$$Parcelable.write(userResume.languageInfo, parcel, flags, identityMap);
        PortfoliosInfo$$Parcelable.write(userResume.portfoliosInfo, parcel, flags, identityMap);
        CertificatesInfo$$Parcelable.write(userResume.certificatesInfo, parcel, flags, identityMap);
        ProjectsInfo$$Parcelable.write(userResume.projectsInfo, parcel, flags, identityMap);
    }

    @Override
    public com.meltezo.android.app.mvp.ModelLayer.entity.UserResume getParcel() {
        return userResume;
    }

    public static final Parcelable.Creator<UserResume$$Parcelable> CREATOR = new Parcelable.Creator<UserResume$$Parcelable>() {

        @Override
        public UserResume$$Parcelable createFromParcel(Parcel parcel) {
            // Android calls this to rebuild the wrapper. A new IdentityCollection matches the new
            // one the writer started with.
            return new UserResume$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public UserResume$$Parcelable[] newArray(int size) {
            return new UserResume$$Parcelable[size];
        }
    };

    public static com.meltezo.android.app.mvp.ModelLayer.entity.UserResume read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known identity means this resume was already met. If it is still reserved, it is only
        // partly built, so reading stops with an exception. Otherwise the shared instance is
        // returned.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.meltezo.android.app.mvp.ModelLayer.entity.UserResume) identityMap.get(identity);
        }
        com.meltezo.android.app.mvp.ModelLayer.entity.UserResume userResume;
        // The empty resume is registered before any of its parts are read. After all twelve are
        // filled in, it is stored under the identity read from the parcel, the key that later
        // references to it look up.
        int localId = identityMap.reserve();
        userResume = new com.meltezo.android.app.mvp.ModelLayer.entity.UserResume();
        identityMap.put(localId, userResume);
        userResume.personalInfo = PersonalInfo$$Parcelable.read(parcel, identityMap);
        userResume.publicationsInfo = PublicationsInfo$$Parcelable.read(parcel, identityMap);
        userResume.employmentInfo = EmploymentInfo$$Parcelable.read(parcel, identityMap);
        userResume.educationInfo = EducationsInfo$$Parcelable.read(parcel, identityMap);
        userResume.experiencesInfo = ExperiencesInfo$$Parcelable.read(parcel, identityMap);
        userResume.coursesInfo = CoursesInfo$$Parcelable.read(parcel, identityMap);
        userResume.skillsInfo = SkillsInfo$$Parcelable.read(parcel, identityMap);
        // description is read at the same position where write put it.
        userResume.description = parcel.readString();
        userResume.languageInfo = LanguagesInfo$$Parcelable.read(parcel, identityMap);
        userResume.portfoliosInfo = PortfoliosInfo$$Parcelable.read(parcel, identityMap);
        userResume.certificatesInfo = CertificatesInfo$$Parcelable.read(parcel, identityMap);
        userResume.projectsInfo = ProjectsInfo$$Parcelable.read(parcel, identityMap);
        identityMap.put(identity, userResume);
        return userResume;
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the record holds no file descriptors.
        return 0;
    }
}
