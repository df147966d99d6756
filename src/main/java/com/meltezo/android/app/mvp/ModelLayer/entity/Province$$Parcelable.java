/*
 * Wraps a Province so that Android can pass it through a Parcel, with Parceler's identity
 * tracking. writeToParcel and CREATOR each start a fresh IdentityCollection and hand it to the
 * static write and read pair. That pair must agree on layout: an identity int, then name, then
 * cod. A Province met more than once in one pass is written once and read back as the same object.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Province$$Parcelable
        implements Parcelable, ParcelWrapper<Province>
{

    /**
     * Instance serialized by writeToParcel and returned by getParcel.
     */
    private Province province$$0;

    public Province$$Parcelable(Province province$$0)
    {
        this.province$$0 = province$$0;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags)
    {
        write(province$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Province province$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0)
    {
        // getKey gives -1 when this Province has not yet been recorded in this pass. Otherwise
        // only its earlier id is written, so a second reference costs a single int.
        int identity$$0 = identityMap$$0.getKey(province$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put records the object and returns its new id, which goes before the fields so that
            // read can bind the rebuilt instance to it.
            parcel$$1.writeInt(identityMap$$0.put(province$$1));
            parcel$$1.writeString(province$$1.name);
            parcel$$1.writeInt(province$$1.cod);
        }
    }

    public static Province read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((Province) identityMap$$1.get(identity$$1));
            }
        } else {
            // A slot is reserved and filled before the fields are read. The parcel's id is bound
            // at the end, so later references to that id return this same object.
            int key$$0 = identityMap$$1.reserve();
            Province province$$2 = new Province();
            identityMap$$1.put(key$$0, province$$2);
            // The reads mirror write exactly, name then cod. Swapping them would misalign every
            // value that follows.
            province$$2.name = parcel$$2.readString();
            province$$2.cod = parcel$$2.readInt();
            identityMap$$1.put(identity$$1, province$$2);
            return province$$2;
        }
    }

    public Province getParcel() {
        return province$$0;
    }

    public static final Creator<Province$$Parcelable> CREATOR = new Creator<Province$$Parcelable>() {


        public Province$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Province$$Parcelable(Province$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }


        public Province$$Parcelable[] newArray(int size) {
            return new Province$$Parcelable[size];
        }

    };

}
