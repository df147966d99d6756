/*
 * Wraps a Mobile so it can be sent through an Android Parcel and rebuilt afterwards. CREATOR and
 * writeToParcel start with a fresh IdentityCollection and call the static read and write, which
 * can also share a collection with other objects. A shared collection keeps a repeated instance to
 * one full copy. The stream holds an identity int, the number string, and an int standing for
 * verified, in that order.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;


public class Mobile$$Parcelable implements Parcelable, ParcelWrapper<Mobile> {

    private Mobile mobile;

    public static final Creator<Mobile$$Parcelable> CREATOR = new Creator<Mobile$$Parcelable>() {
        @Override
        public Mobile$$Parcelable createFromParcel(Parcel parcel) {
            return new Mobile$$Parcelable(Mobile$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Mobile$$Parcelable[] newArray(int size) {
            return new Mobile$$Parcelable[size];
        }
    };

    public Mobile$$Parcelable(Mobile mobile) {
        this.mobile = mobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(mobile, parcel, flags, new IdentityCollection());
    }

    public static void write(Mobile mobile, Parcel parcel, int flags, IdentityCollection identityMap) {
        // An already written instance is referenced by its identity only
        int identity = identityMap.getKey(mobile);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The instance gets its identity before its fields are written, so a repeat of it
            // later in the same write becomes just this int.
            parcel.writeInt(identityMap.put(mobile));
            parcel.writeString(mobile.number);
            // The boolean travels as an int, 1 for true and 0 for false; read maps 1 back to true
            // and any other int to false.
            parcel.writeInt(mobile.verified ? 1 : 0);
        }
    }

    public static Mobile read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity means the instance is still being built
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (Mobile) identityMap.get(identity);
        } else {
            // The new Mobile is held under a reserved key while its fields are read, so a loop
            // back to this identity throws instead of recursing.
            int reservation = identityMap.reserve();
            Mobile mobile = new Mobile();
            identityMap.put(reservation, mobile);
            mobile.number = parcel.readString();
            mobile.verified = parcel.readInt() == 1;
            identityMap.put(identity, mobile);
            return mobile;
        }
    }

    @Override
    public Mobile getParcel() {
        return mobile;
    }

}
