/*
 * Lets a ProjectsInfo travel inside an Android Parcel. Its one field, the collection of
 * UserProject, is handed to ParcelableConverter after the identity int, and read takes it back the
 * same way. Repeated references within one pass resolve to the instance already built.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltezo.android.app.base.ParcelableConverter;

import java.util.Collection;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProjectsInfo$$Parcelable
    implements Parcelable, ParcelWrapper<ProjectsInfo>
{

    private ProjectsInfo projectsInfo;
    public final static Creator<ProjectsInfo$$Parcelable> CREATOR = new Creator<ProjectsInfo$$Parcelable>() {


        @Override
        public ProjectsInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new ProjectsInfo$$Parcelable(ProjectsInfo$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public ProjectsInfo$$Parcelable[] newArray(int size) {
            return new ProjectsInfo$$Parcelable[size] ;
        }

    }
    ;
;

    public ProjectsInfo$$Parcelable(ProjectsInfo projectsInfo) {
        this.projectsInfo = projectsInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ProjectsInfo$$Parcelable.write(projectsInfo, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(final ProjectsInfo projectsInfo, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // -1 means this holder has not been written yet in the current pass.
        int identity = identityMap .getKey(projectsInfo);
        if (identity != -1) {
            // already written: only the reference id goes into the parcel
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(projectsInfo));
            // The identity int goes first because read takes it first, and the converter then
            // writes the whole collection.
            new ParcelableConverter<Collection<com.meltezo.android.app.mvp.ModelLayer.entity.UserProject>>().toParcel(projectsInfo.userProjects, parcel);
        }
    }

    public static ProjectsInfo read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        ProjectsInfo result;
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ProjectsInfo) identityMap .get(identity));
        }
        // The holder is stored under a reserved slot before the collection is read, so a reference
        // back to it while it is still being built throws rather than looping.
        int reservation = identityMap .reserve();
        ProjectsInfo projectsInfo = new ProjectsInfo();
        identityMap .put(reservation, projectsInfo);
        // Reading must use the same converter element type that write used, or the collection
        // cannot be read back.
        projectsInfo.userProjects = new ParcelableConverter<Collection<com.meltezo.android.app.mvp.ModelLayer.entity.UserProject>>().fromParcel(parcel);
        ProjectsInfo built = projectsInfo;
        identityMap .put(identity, built);
        result = built;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ProjectsInfo getParcel() {
        return projectsInfo;
    }

}
