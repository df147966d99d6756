/*
 * Wraps an Occupation so Android can move it through a Parcel and rebuild it. CREATOR and
 * writeToParcel create a fresh IdentityCollection and call the static read and write. Other
 * wrappers can call those with a shared collection, so an instance met twice is written once.
 * After the identity int the stream holds name, then a marker int, then the id only when it is
 * non-null, then nameEn. read must follow this layout exactly, including the optional id slot.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Occupation$$Parcelable implements Parcelable, ParcelWrapper<Occupation> {

    private Occupation occupation;

    public static final Creator<Occupation$$Parcelable> CREATOR = new Creator<Occupation$$Parcelable>() {
        @Override
        public Occupation$$Parcelable createFromParcel(Parcel parcel) {
            return new Occupation$$Parcelable(Occupation$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Occupation$$Parcelable[] newArray(int size) {
            return new Occupation$$Parcelable[size];
        }
    };

    public Occupation$$Parcelable(Occupation occupation) {
        this.occupation = occupation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(occupation, parcel, flags, new IdentityCollection());
    }

    public static void write(Occupation occupation, Parcel parcel, int flags, IdentityCollection identityMap) {
        // An already written instance is referenced by its identity only
        int identity = identityMap.getKey(occupation);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The identity is assigned before the fields are written, so a repeated reference to
            // this occupation in the same collection takes the short branch.
            parcel.writeInt(identityMap.put(occupation));
            parcel.writeString(occupation.name);
            // A negative marker stands for a null id
            if (occupation.id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(occupation.id);
            }
            parcel.writeString(occupation.nameEn);
        }
    }

    public static Occupation read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity means the instance is still being built
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (Occupation) identityMap.get(identity);
        } else {
            // The placeholder is stored under a reserved key before the fields are read, so a
            // cyclic reference to it hits the reserved check and throws.
            int reservation = identityMap.reserve();
            Occupation occupation = new Occupation();
            identityMap.put(reservation, occupation);
            occupation.name = parcel.readString();
            // Any negative marker means null and nothing more is read; a non-negative marker means
            // the next int is the id.
            if (parcel.readInt() < 0) occupation.id = null;
            else {
                occupation.id = parcel.readInt();
            }

            // nameEn comes last, after the optional id, in the position write gave it.
            occupation.nameEn = parcel.readString();
            identityMap.put(identity, occupation);
            return occupation;
        }
    }

    @Override
    public Occupation getParcel() {
        return occupation;
    }

}
