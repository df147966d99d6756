/*
 * Flattens a School into an Android Parcel and rebuilds it, using Parceler's identity map so that
 * an object reached twice in one parcel is written once and read back as one shared instance. The
 * parcel holds bare values with no names, so the static write and read must visit the fields in
 * exactly the same order: descriptionEn, website, img, address, description, nameEn, cityId, type,
 * provinceId, countryId, universityType, phone, name, logo, id, addressEn. The nested
 * UniversityType goes through its own wrapper with the same identity map, and each Integer field
 * carries a marker int before its value.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class School$$Parcelable
        implements Parcelable, ParcelWrapper<School> {

    /**
     * The wrapped instance: writeToParcel serializes it, and getParcel hands it back after
     * createFromParcel.
     */
    private School school;

    public School$$Parcelable(School school) {
        this.school = school;
    }

    @Override
    public School getParcel() {
        return school;
    }


    /**
     * Each top-level read starts with a fresh IdentityCollection, so identities are only matched
     * within a single parcel.
     */
    public static final Creator<School$$Parcelable> CREATOR
            = new Creator<School$$Parcelable>() {
        @Override
        public School$$Parcelable createFromParcel(Parcel parcel) {
            return new School$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public School$$Parcelable[] newArray(int size) {
            return new School$$Parcelable[size];
        }
    };

    /**
     * Reads the identity int first. A known, finished identity returns the instance already built,
     * while a reserved one means that object is still being constructed, so the read stops with an
     * exception.
     */
    public static School read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (School) identityMap.get(identity);
            }
        } else {
            int key = identityMap.reserve();
            School school = new School();
            identityMap.put(key, school);
            school.descriptionEn = parcel.readString();
            school.website = parcel.readString();
            school.img = parcel.readString();
            school.address = parcel.readString();
            school.description = parcel.readString();
            school.nameEn = parcel.readString();
            // A negative marker stands for a null value
            school.cityId = parcel.readInt() < 0 ? null : parcel.readInt();
            school.type = parcel.readString();
            school.provinceId = parcel.readInt() < 0 ? null : parcel.readInt();
            school.countryId = parcel.readInt() < 0 ? null : parcel.readInt();

            // Passes the same identityMap so the UniversityType shares one identity space with
            // this School.
            school.universityType = UniversityType$$Parcelable.read(parcel, identityMap);
            school.phone = parcel.readString();
            school.name = parcel.readString();
            school.logo = parcel.readString();
            school.id = parcel.readInt() < 0 ? null : parcel.readInt();
            school.addressEn = parcel.readString();
            // Records the finished instance under the identity read from the parcel, so later
            // occurrences of that identity in the same parcel resolve to this object.
            identityMap.put(identity, school);
            return school;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(school, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes an identity int, then either nothing more when the object was already written, or the
     * full field list. getKey gives -1 for an object not yet in the map, and put registers it and
     * returns the identity that is written first.
     */
    public static void write(School school, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(school);

        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(school));

            parcel.writeString(school.descriptionEn);

            parcel.writeString(school.website);
            parcel.writeString(school.img);

            parcel.writeString(school.address);

            parcel.writeString(school.description);

            parcel.writeString(school.nameEn);

            // Nullable Integers are written as a marker plus a value: cityId 42 becomes 1 then 42,
            // and null becomes only -1. The read consumes the second int only when the marker is
            // not negative.
            if (school.cityId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(school.cityId);
            }

            parcel.writeString(school.type);

            if (school.provinceId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(school.provinceId);
            }

            if (school.countryId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(school.countryId);
            }

            UniversityType$$Parcelable.write(school.universityType, parcel, flags, identityMap);

            parcel.writeString(school.phone);

            parcel.writeString(school.name);

            parcel.writeString(school.logo);

            if (school.id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(school.id);
            }

            parcel.writeString(school.addressEn);
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
