/*
 * Carries a ContractType through an Android Parcel by writing an identity id, then des, then cod,
 * and reading them back in that same order. ContractType itself does not implement Parcelable, so
 * it travels inside this wrapper, whose Creator rebuilds it with a fresh identity collection.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ContractType$$Parcelable
    implements Parcelable, ParcelWrapper<ContractType>
{

    public final static Parcelable.Creator<ContractType$$Parcelable> CREATOR = new Creator<ContractType$$Parcelable>() {


        public ContractType$$Parcelable createFromParcel(Parcel parcel) {
            return new ContractType$$Parcelable(ContractType$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        public ContractType$$Parcelable[] newArray(int size) {
            return new ContractType$$Parcelable[size] ;
        }

    }
    ;
    private ContractType contractType$$0 ;

    public ContractType$$Parcelable(ContractType type) {
        contractType$$0 = type;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * A new identity collection per call keeps ids from different parcels apart.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(contractType$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(ContractType contractType, Parcel parcel, int flags, org.parceler.IdentityCollection identity) {
        int id;
        id = identity.getKey(contractType);
        if (id!= -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(identity.put(contractType));
            // des precedes cod here, the reverse of the constructor's argument order; read must
            // keep this order.
            parcel.writeString(contractType.des);
            parcel.writeString(contractType.cod);
        }
    }

    public static ContractType read(Parcel parcel, org.parceler.IdentityCollection identity) {
        int id = parcel.readInt();
        if (identity.containsKey(id)) {
            if (identity.isReserved(id)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ContractType) identity.get(id));
        }
        // The empty object is registered under a reserved id before its fields are read, then
        // under the parcel's id once filled.
        int id0 = identity.reserve();
        ContractType contractType = new ContractType();
        identity.put(id0, contractType);
        contractType.des = parcel.readString();
        contractType.cod = parcel.readString();
        identity.put(id, contractType);
        return contractType;
    }

    public ContractType getParcel() {
        return contractType$$0;
    }

}
