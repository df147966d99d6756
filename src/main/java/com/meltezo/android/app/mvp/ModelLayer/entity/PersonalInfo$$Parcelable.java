/*
 * Moves a PersonalInfo through an Android Parcel by wrapping it. writeToParcel and the CREATOR
 * each start a fresh IdentityCollection and pass it to the static write and read methods. Those
 * methods emit or consume the fields in one fixed order. They hand nested City, Province,
 * MilitaryService, Marriage and Email values to those types' own write and read methods, using the
 * same identity map. An object already seen is written as its identity number only, so shared
 * references come back as one instance.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

public class PersonalInfo$$Parcelable
        implements Parcelable, org.parceler.ParcelWrapper<PersonalInfo> {

    private PersonalInfo personalInfo;
    /**
     * Android uses this to rebuild the wrapper. Each top-level unparcel gets its own identity map,
     * so back-references never reach across separate parcels.
     */
    public static final Parcelable.Creator<PersonalInfo$$Parcelable> CREATOR = new Parcelable.Creator<PersonalInfo$$Parcelable>() {
        @Override
        public PersonalInfo$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new PersonalInfo$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public PersonalInfo$$Parcelable[] newArray(int size) {
            return new PersonalInfo$$Parcelable[size];
        }
    };

    public PersonalInfo$$Parcelable(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }

    @Override
    public PersonalInfo getParcel() {
        return personalInfo;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int i) {
        write(personalInfo, parcel, i, new org.parceler.IdentityCollection());
    }

    /**
     * Writes an int identity first. If the map already holds personalInfo, that int is all that is
     * written. Otherwise every field follows, and read must consume them in exactly this order, so
     * adding or moving a field means changing both methods together.
     */
    public static void write(PersonalInfo personalInfo, android.os.Parcel parcel, int i, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(personalInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap.put(personalInfo);
            parcel.writeInt(identity);
            parcel.writeString(personalInfo.gender);
            parcel.writeString(personalInfo.Address);
            City$$Parcelable.write(personalInfo.city, parcel, i, identityMap);
            parcel.writeString(personalInfo.authToken);
            // A nullable Integer is stored as a flag int, -1 for null or 1 followed by the value.
            // For example, groupId 7 writes 1 then 7, while null writes only -1.
            if (personalInfo.groupId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(personalInfo.groupId.intValue());
            }
            parcel.writeString(personalInfo.mobile);
            parcel.writeString(personalInfo.description);
            Province$$Parcelable.write(personalInfo.province, parcel, i, identityMap);
            parcel.writeString(personalInfo.phone);
            parcel.writeString(personalInfo.birthYear);
            parcel.writeString(personalInfo.name);
            MilitaryService$$Parcelable.write(personalInfo.military, parcel, i, identityMap);
            parcel.writeInt(personalInfo.id);
            Marriage$$Parcelable.write(personalInfo.married, parcel, i, identityMap);
            parcel.writeString(personalInfo.headline);
            Email$$Parcelable.write(personalInfo.email, parcel, i, identityMap);
        }
    }

    /**
     * Reads the identity int first. A known identity returns the instance already built. A
     * reserved one means that object is still being filled in, which the code treats as a loop and
     * aborts.
     */
    public static PersonalInfo read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        PersonalInfo personalInfo;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (PersonalInfo) identityMap.get(identity);
            }
        } else {
            // The empty object is registered under a reservation before the nested types are read.
            // It is registered again under the written identity once every field is set.
            int reservation = identityMap.reserve();
            personalInfo = new PersonalInfo();
            identityMap.put(reservation, personalInfo);
            personalInfo.gender = parcel.readString();
            personalInfo.Address = parcel.readString();
            personalInfo.city = City$$Parcelable.read(parcel, identityMap);
            personalInfo.authToken = parcel.readString();
            // The flag is read before the value, so a negative flag consumes one int and a
            // non-negative one consumes two, matching write.
            personalInfo.groupId = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
            personalInfo.mobile = parcel.readString();
            personalInfo.description = parcel.readString();
            personalInfo.province = Province$$Parcelable.read(parcel, identityMap);
            personalInfo.phone = parcel.readString();
            personalInfo.birthYear = parcel.readString();
            personalInfo.name = parcel.readString();
            personalInfo.military = MilitaryService$$Parcelable.read(parcel, identityMap);
            personalInfo.id = parcel.readInt();
            personalInfo.married = Marriage$$Parcelable.read(parcel, identityMap);
            personalInfo.headline = parcel.readString();
            personalInfo.email = Email$$Parcelable.read(parcel, identityMap);
            identityMap.put(identity, personalInfo);
        }
        return personalInfo;
    }

    /**
     * Returns 0 because no special content such as file descriptors is written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
