/*
 * Writes a SkillsInfo into an Android Parcel and rebuilds it. Each one is written as its key, then
 * its IcdlSkill through IcdlSkill$$Parcelable with the same IdentityCollection, then the UserSkill
 * collection through ParcelableConverter. Sharing the collection with the IcdlSkill wrapper keeps
 * keys unique across the nested objects of one write. writeToParcel and the CREATOR each begin
 * with a new collection.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltezo.android.app.base.ParcelableConverter;

import java.util.Collection;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SkillsInfo$$Parcelable implements Parcelable, ParcelWrapper<SkillsInfo> {

    private SkillsInfo skillsInfo$$0;
    public static final Creator<SkillsInfo$$Parcelable> CREATOR = new Creator<SkillsInfo$$Parcelable>() {

        @Override
        public SkillsInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new SkillsInfo$$Parcelable(read(parcel, new IdentityCollection()));

        }

        @Override
        public SkillsInfo$$Parcelable[] newArray(int i) {
            return new SkillsInfo$$Parcelable[i];

        }
    };

    public SkillsInfo$$Parcelable(SkillsInfo skillsInfo) {
        this.skillsInfo$$0 = skillsInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static SkillsInfo read(Parcel parcel, IdentityCollection identities) {
        int identity = parcel.readInt();
        // a known identity was read before, or is still being built
        if (identities.containsKey(identity)) {
            // A reserved key marks a SkillsInfo still being filled in; meeting it again means the
            // data refers back to itself, so reading stops with ParcelerRuntimeException.
            if (identities.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (SkillsInfo) identities.get(identity);

            }
        } else {
            // The empty SkillsInfo is stored under a reservation before its nested fields are
            // read.
            int key = identities.reserve();
            SkillsInfo skillsInfo = new SkillsInfo();
            identities.put(key, skillsInfo);
            // Fields are read in the order write sent them, icdl first and then userSkills;
            // changing one side without the other misreads the parcel.
            skillsInfo.icdl = IcdlSkill$$Parcelable.read(parcel, identities);
            skillsInfo.userSkills = new ParcelableConverter<Collection<UserSkill>>().fromParcel(parcel);
            // Stored under its parcel key only after both fields are set, so later repeats of that
            // key get the complete object.
            identities.put(identity, skillsInfo);
            return skillsInfo;

        }
    }

    public static void write(SkillsInfo skillsInfo, Parcel parcel, int i, IdentityCollection identities) {
        int key = identities.getKey(skillsInfo);
        // A SkillsInfo already written with this collection is sent as its key only, with no
        // fields after it.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identities.put(skillsInfo));
            IcdlSkill$$Parcelable.write(skillsInfo.icdl, parcel, i, identities);
            new ParcelableConverter<Collection<UserSkill>>().toParcel(skillsInfo.userSkills, parcel);

        }
    }

    @Override
    public SkillsInfo getParcel() {
        return this.skillsInfo$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(this.skillsInfo$$0, parcel, i, new IdentityCollection());
    }


}
