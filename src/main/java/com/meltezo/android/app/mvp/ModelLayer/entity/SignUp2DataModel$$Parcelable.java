/*
 * Lets a SignUp2DataModel travel through an Android Parcel. It writes an identity int and then
 * hands the model's City to the City wrapper, passing along the same IdentityCollection. Repeated
 * instances within one parcel are written once as an identity and read back as one shared object,
 * while each top-level writeToParcel or createFromParcel uses a new collection. read must consume
 * the identity and then the City, in the order write produced them.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcelable;

public class SignUp2DataModel$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<com.meltezo.android.app.mvp.ModelLayer.entity.SignUp2DataModel> {

    private com.meltezo.android.app.mvp.ModelLayer.entity.SignUp2DataModel dataModel;

    public SignUp2DataModel$$Parcelable(com.meltezo.android.app.mvp.ModelLayer.entity.SignUp2DataModel dataModel) {
        this.dataModel = dataModel;
    }

    @Override
    public com.meltezo.android.app.mvp.ModelLayer.entity.SignUp2DataModel getParcel() {
        return dataModel;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(dataModel, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.meltezo.android.app.mvp.ModelLayer.entity.SignUp2DataModel signUp2DataModel, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // getKey gives -1 for a model not yet written in this pass. A repeat is written as its
        // identity only.
        int identity = identityMap.getKey(signUp2DataModel);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        } else {
            parcel.writeInt(identityMap.put(signUp2DataModel));
        }
        // Shares identityMap with the City wrapper so City instances are numbered alongside the
        // model.
        com.meltezo.android.app.mvp.ModelLayer.entity.City$$Parcelable.write(signUp2DataModel.city, parcel, flags, identityMap);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SignUp2DataModel$$Parcelable> CREATOR = new Parcelable.Creator<SignUp2DataModel$$Parcelable>() {
        @Override
        public SignUp2DataModel$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new SignUp2DataModel$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public SignUp2DataModel$$Parcelable[] newArray(int size) {
            return new SignUp2DataModel$$Parcelable[size];
        }
    };

    public static com.meltezo.android.app.mvp.ModelLayer.entity.SignUp2DataModel read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An already-known identity returns the earlier object without reading further. If that
        // identity is still reserved, the model is being built and the read throws.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.meltezo.android.app.mvp.ModelLayer.entity.SignUp2DataModel) identityMap.get(identity);
        }
        // The new model is registered under a reserved key before its City is read, which lets a
        // loop back to it be detected.
        int key = identityMap.reserve();
        com.meltezo.android.app.mvp.ModelLayer.entity.SignUp2DataModel signUp2DataModel1 = new com.meltezo.android.app.mvp.ModelLayer.entity.SignUp2DataModel();
        identityMap.put(key, signUp2DataModel1);
        signUp2DataModel1.city = com.meltezo.android.app.mvp.ModelLayer.entity.City$$Parcelable.read(parcel, identityMap);
        // The completed model is stored under the identity read from the parcel.
        identityMap.put(identity, signUp2DataModel1);
        return signUp2DataModel1;
    }

}
