/*
 * Lets a SignUp1DataModel travel through an Android Parcel. It writes the model's identity int,
 * then delegates its field and then its educationLevel to the Field and EducationLevel wrappers.
 * One IdentityCollection is threaded through every nested write and read, so an instance shared
 * between positions in the same parcel is written once and restored as a single object.
 * writeToParcel and CREATOR.createFromParcel each begin with an empty collection, and read must
 * consume values in the same order that write produced them.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcelable;

public class SignUp1DataModel$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataModel> {

    private com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataModel dataModel;

    public SignUp1DataModel$$Parcelable(com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataModel dataModel) {
        this.dataModel = dataModel;
    }

    @Override
    public com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataModel getParcel() {
        return dataModel;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(dataModel, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataModel signUp1DataModel, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // getKey returns -1 for a model not yet written in this pass. Any other value means only
        // that identity is written, which keeps shared or repeated references from being written
        // twice.
        int identity = identityMap.getKey(signUp1DataModel);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        } else {
            // The identity returned by put precedes the nested values so read can recognise or
            // register the model before reading them.
            parcel.writeInt(identityMap.put(signUp1DataModel));
        }
        // Field comes first and EducationLevel second. Swapping either here or in read alone would
        // make each wrapper read the other's data.
        com.meltezo.android.app.mvp.ModelLayer.entity.Field$$Parcelable.write(signUp1DataModel.field, parcel, flags, identityMap);
        com.meltezo.android.app.mvp.ModelLayer.entity.EducationLevel$$Parcelable.write(signUp1DataModel.educationLevel, parcel, flags, identityMap);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataModel$$Parcelable> CREATOR = new Parcelable.Creator<com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataModel$$Parcelable>() {
        @Override
        public com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataModel$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataModel$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataModel$$Parcelable[] newArray(int size) {
            return new com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataModel$$Parcelable[size];
        }
    };

    public static com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataModel read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An identity already present means the model was read earlier in this parcel, so the
        // existing object is returned and nothing more is consumed for it.
        if (identityMap.containsKey(identity)) {
            // A reserved entry is a model whose nested values are still being read. Reaching it
            // again is a cycle that this read cannot complete, so it throws.
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataModel) identityMap.get(identity);
        }
        // The empty model is stored under a reserved key before its nested values are read, so a
        // reference back to it from inside them is caught by the reserved check.
        int key = identityMap.reserve();
        com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataModel signUp1DataModel1 = new com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataModel();
        identityMap.put(key, signUp1DataModel1);
        signUp1DataModel1.field = com.meltezo.android.app.mvp.ModelLayer.entity.Field$$Parcelable.read(parcel, identityMap);
        signUp1DataModel1.educationLevel = com.meltezo.android.app.mvp.ModelLayer.entity.EducationLevel$$Parcelable.read(parcel, identityMap);
        // Registers the completed model under the identity from the parcel for any later reference
        // in the same read.
        identityMap.put(identity, signUp1DataModel1);
        return signUp1DataModel1;
    }

}
