/*
 * Lets a SignUp2DataHolder travel through an Android Parcel by writing its identity int and then
 * delegating its single City to the City wrapper. write and read pass one IdentityCollection
 * through, including into the City calls. A repeated holder or City in the same parcel is
 * therefore written once and restored as the same instance. Each top-level write or read starts
 * with a new collection.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcelable;

public class SignUp2DataHolder$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<com.meltezo.android.app.mvp.ModelLayer.entity.SignUp2DataHolder> {

    private com.meltezo.android.app.mvp.ModelLayer.entity.SignUp2DataHolder dataHolder;

    public SignUp2DataHolder$$Parcelable(com.meltezo.android.app.mvp.ModelLayer.entity.SignUp2DataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }

    @Override
    public com.meltezo.android.app.mvp.ModelLayer.entity.SignUp2DataHolder getParcel() {
        return dataHolder;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(dataHolder, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.meltezo.android.app.mvp.ModelLayer.entity.SignUp2DataHolder signUp2DataHolder, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // A result of -1 means the holder is new to this pass. Otherwise only its identity is
        // written and the City is not written again.
        int identity = identityMap.getKey(signUp2DataHolder);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        } else {
            parcel.writeInt(identityMap.put(signUp2DataHolder));
        }
        // The City is written through the shared identityMap, so a City already written elsewhere
        // in this parcel becomes just its identity.
        com.meltezo.android.app.mvp.ModelLayer.entity.City$$Parcelable.write(signUp2DataHolder.city, parcel, flags, identityMap);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SignUp2DataHolder$$Parcelable> CREATOR = new Parcelable.Creator<SignUp2DataHolder$$Parcelable>() {
        @Override
        public SignUp2DataHolder$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new SignUp2DataHolder$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public SignUp2DataHolder$$Parcelable[] newArray(int size) {
            return new SignUp2DataHolder$$Parcelable[size];
        }
    };

    /**
     * Read mirrors write: the identity first, then the City. A known identity returns the stored
     * holder, and a reserved one means a loop back to a holder still being built, which throws.
     */
    public static com.meltezo.android.app.mvp.ModelLayer.entity.SignUp2DataHolder read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.meltezo.android.app.mvp.ModelLayer.entity.SignUp2DataHolder) identityMap.get(identity);
        }
        // The holder is registered under a reserved key before reading the City, so a reference
        // back to it during that read is detected.
        int key = identityMap.reserve();
        com.meltezo.android.app.mvp.ModelLayer.entity.SignUp2DataHolder signUp2DataHolder1 = new com.meltezo.android.app.mvp.ModelLayer.entity.SignUp2DataHolder();
        identityMap.put(key, signUp2DataHolder1);
        signUp2DataHolder1.city = com.meltezo.android.app.mvp.ModelLayer.entity.City$$Parcelable.read(parcel, identityMap);
        // The holder is stored under the parcel's identity so later references resolve to this
        // object.
        identityMap.put(identity, signUp2DataHolder1);
        return signUp2DataHolder1;
    }

}
