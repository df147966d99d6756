/*
 * Wraps a Marriage so Android can pass it through a Parcel and rebuild it on the other side.
 * CREATOR and writeToParcel each start a fresh IdentityCollection and then call the static read
 * and write. Those two methods can also be called with a shared collection, so an instance reached
 * twice is written in full only once. The layout is an identity int, then des, then cod, and read
 * must consume them in exactly that order.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Marriage$$Parcelable implements Parcelable, ParcelWrapper<Marriage> {

    private Marriage marriage;

    public static final Creator<Marriage$$Parcelable> CREATOR = new Creator<Marriage$$Parcelable>() {
        @Override
        public Marriage$$Parcelable createFromParcel(Parcel parcel) {
            return new Marriage$$Parcelable(Marriage$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Marriage$$Parcelable[] newArray(int size) {
            return new Marriage$$Parcelable[size];
        }
    };

    public Marriage$$Parcelable(Marriage marriage) {
        this.marriage = marriage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(marriage, parcel, flags, new IdentityCollection());
    }

    public static void write(Marriage marriage, Parcel parcel, int flags, IdentityCollection identityMap) {
        // An already written instance is referenced by its identity only
        int identity = identityMap.getKey(marriage);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the next identity and registers the instance before its fields go out,
            // so a later reference to it in the same parcel takes the short branch above.
            parcel.writeInt(identityMap.put(marriage));
            parcel.writeString(marriage.des);
            parcel.writeString(marriage.cod);

        }
    }

    public static Marriage read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity means the instance is still being built
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (Marriage) identityMap.get(identity);
        } else {
            // The placeholder is registered before any field is read, so a read that loops back to
            // this identity hits the reserved check and throws instead of recursing.
            int reservation = identityMap.reserve();
            Marriage marriage = new Marriage();
            identityMap.put(reservation, marriage);
            // des is read before cod, as write wrote them; swapping these two lines would silently
            // exchange the values.
            marriage.des = parcel.readString();
            marriage.cod = parcel.readString();
            identityMap.put(identity, marriage);
            return marriage;
        }
    }

    @Override
    public Marriage getParcel() {
        return marriage;
    }

}
