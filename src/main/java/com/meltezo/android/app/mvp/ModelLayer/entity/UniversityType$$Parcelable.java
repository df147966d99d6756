/*
 * Writes a UniversityType into an Android Parcel and rebuilds it with Parceler's
 * IdentityCollection. Each new instance is sent as a key followed by its single cod string, and a
 * repeat within one write as its key alone. writeToParcel and the CREATOR start a fresh
 * collection, and other wrappers can call the static read and write with a shared one.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UniversityType$$Parcelable implements Parcelable, ParcelWrapper<UniversityType> {

    private UniversityType universityType$$0;
    public static final Parcelable.Creator<UniversityType$$Parcelable> CREATOR = new Parcelable.Creator<UniversityType$$Parcelable>() {

        @Override
        public UniversityType$$Parcelable createFromParcel(Parcel parcel) {
            return new UniversityType$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public UniversityType$$Parcelable[] newArray(int i) {
            return new UniversityType$$Parcelable[i];
        }
    };

    public UniversityType$$Parcelable(UniversityType universityType) {
        this.universityType$$0 = universityType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static UniversityType read(Parcel parcel, IdentityCollection identities) {
        int identity = parcel.readInt();
        // a known identity was read before, or is still being built
        if (identities.containsKey(identity)) {
            // A reserved key is an instance still being built, so a repeat of it means a reference
            // loop and reading fails with ParcelerRuntimeException.
            if (identities.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (UniversityType) identities.get(identity);

            }
        } else {
            // Reserving and storing the empty object first marks it as in progress while its field
            // is read.
            int key = identities.reserve();
            UniversityType universityType = new UniversityType();
            identities.put(key, universityType);
            universityType.cod = parcel.readString();
            // From here the key from the parcel maps to the finished object, so later repeats
            // return this same instance.
            identities.put(identity, universityType);
            return universityType;

        }
    }

    public static void write(UniversityType universityType, Parcel parcel, int i, IdentityCollection identities) {
        int key = identities.getKey(universityType);

        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identities.put(universityType));
            // cod may be null; writeString and readString carry null across unchanged.
            parcel.writeString(universityType.cod);

        }
    }

    @Override
    public UniversityType getParcel() {
        return this.universityType$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(this.universityType$$0, parcel, i, new IdentityCollection());

    }


}
