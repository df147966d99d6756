/*
 * Wraps a ReceiveField so it can travel through an Android Parcel, with Parceler's
 * IdentityCollection tracking each instance. writeToParcel hands the wrapped object to the static
 * write, and CREATOR rebuilds it through the static read, each with a fresh identity map. write
 * emits an identity key followed by name and cod, and read must take them back in that order.
 * priority is never written, so a rebuilt object has priority 0.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ReceiveField$$Parcelable
    implements Parcelable, ParcelWrapper<ReceiveField>
{

    private ReceiveField receiveField$$0;
    public final static ReceiveField$$Parcelable.Creator<ReceiveField$$Parcelable> CREATOR = new Creator<ReceiveField$$Parcelable>() {


        public ReceiveField$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new ReceiveField$$Parcelable(ReceiveField$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        public ReceiveField$$Parcelable[] newArray(int size) {
            return new ReceiveField$$Parcelable[size] ;
        }

    }
    ;

    public ReceiveField$$Parcelable(ReceiveField receiveField$$2) {
        receiveField$$0 = receiveField$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(receiveField$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static ReceiveField read(Parcel parcel$$2, IdentityCollection identityMap$$0) {
        int int$$0 = parcel$$2 .readInt();
        // A key already in the map means this object was rebuilt earlier from the same parcel. A
        // key that is still reserved means it is mid-construction, so reading stops as a cycle.
        if (identityMap$$0 .containsKey(int$$0)) {
            if (identityMap$$0 .isReserved(int$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ReceiveField) identityMap$$0 .get(int$$0);
        }
        // The new object is stored under a reserved slot before its fields are read, so nested
        // reads can find it.
        int this$$0 = identityMap$$0 .reserve();
        ReceiveField receiveField$$1 = new ReceiveField();
        identityMap$$0 .put(this$$0, receiveField$$1);
        receiveField$$1.name = parcel$$2 .readString();
        receiveField$$1.cod = parcel$$2 .readString();
        // Registering the object under the key read from the parcel lets later back references
        // resolve to this same instance.
        identityMap$$0 .put(int$$0, receiveField$$1);
        return receiveField$$1;
    }

    public static void write(ReceiveField receiveField$$3, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
        // getKey gives -1 for an object not yet written with this map. Otherwise only its key is
        // written, as a back reference.
        int int$$1 = identityMap$$1 .getKey(receiveField$$3);
        if (int$$1 != -1) {
            parcel$$3 .writeInt(int$$1);
        } else {
            int$$1 = identityMap$$1 .put(receiveField$$3);
            parcel$$3 .writeInt(int$$1);
            parcel$$3 .writeString(receiveField$$3 .name);
            parcel$$3 .writeString(receiveField$$3 .cod);
        }
    }

    @Override
    public ReceiveField getParcel() {
        return receiveField$$0;
    }

}
