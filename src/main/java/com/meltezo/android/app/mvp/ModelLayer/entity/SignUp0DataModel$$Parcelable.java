/*
 * Lets a SignUp0DataModel travel through an Android Parcel by writing its six fields in a fixed
 * order and reading them back in that same order. write and read share an IdentityCollection. The
 * first int written for each object is its identity, so an instance seen again in the same pass is
 * written as that int alone and read back as the same object. writeToParcel and
 * CREATOR.createFromParcel each start a new collection, so identities only apply within one
 * parcel.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcelable;

public class SignUp0DataModel$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<com.meltezo.android.app.mvp.ModelLayer.entity.SignUp0DataModel> {

    private com.meltezo.android.app.mvp.ModelLayer.entity.SignUp0DataModel dataModel;

    public SignUp0DataModel$$Parcelable(com.meltezo.android.app.mvp.ModelLayer.entity.SignUp0DataModel dataModel) {
        this.dataModel = dataModel;
    }

    @Override
    public com.meltezo.android.app.mvp.ModelLayer.entity.SignUp0DataModel getParcel() {
        return dataModel;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(dataModel, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.meltezo.android.app.mvp.ModelLayer.entity.SignUp0DataModel signUp0DataModel, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet written in this pass. Any other value means it
        // was already written, so only its identity goes out and its fields are skipped.
        int identity = identityMap.getKey(signUp0DataModel);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        } else {
            // put registers the instance and returns its new identity, which is written ahead of
            // the fields so read can match it.
            parcel.writeInt(identityMap.put(signUp0DataModel));
        }
        // The order is password, genderCod, gender, name, mobile, email, and read consumes values
        // in exactly this order. Changing one side without the other shifts every later value into
        // the wrong field.
        parcel.writeString(signUp0DataModel.password);
        parcel.writeInt(signUp0DataModel.genderCod);
        parcel.writeString(signUp0DataModel.gender);
        parcel.writeString(signUp0DataModel.name);
        parcel.writeString(signUp0DataModel.mobile);
        parcel.writeString(signUp0DataModel.email);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SignUp0DataModel$$Parcelable> CREATOR = new Parcelable.Creator<SignUp0DataModel$$Parcelable>() {
        @Override
        public SignUp0DataModel$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new SignUp0DataModel$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public SignUp0DataModel$$Parcelable[] newArray(int size) {
            return new SignUp0DataModel$$Parcelable[size];
        }
    };

    public static com.meltezo.android.app.mvp.ModelLayer.entity.SignUp0DataModel read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An identity already in the map means this object was read earlier in the same parcel, so
        // the stored instance is returned and no fields are consumed.
        if (identityMap.containsKey(identity)) {
            // A reserved identity belongs to an object still being built. Reaching it again means
            // the object refers back to itself while under construction, and reading stops with an
            // exception.
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.meltezo.android.app.mvp.ModelLayer.entity.SignUp0DataModel) identityMap.get(identity);
        }
        // The fresh instance is registered under a reserved key before any field is read, so a
        // reference back to it during reading is detected rather than read as a new object.
        int key = identityMap.reserve();
        com.meltezo.android.app.mvp.ModelLayer.entity.SignUp0DataModel signUp0DataModel1 = new com.meltezo.android.app.mvp.ModelLayer.entity.SignUp0DataModel();
        identityMap.put(key, signUp0DataModel1);
        signUp0DataModel1.password = parcel.readString();
        signUp0DataModel1.genderCod = parcel.readInt();
        signUp0DataModel1.gender = parcel.readString();
        signUp0DataModel1.name = parcel.readString();
        signUp0DataModel1.mobile = parcel.readString();
        signUp0DataModel1.email = parcel.readString();
        // Once filled, the instance is also stored under the identity read from the parcel, so
        // later occurrences of that identity resolve to this object.
        identityMap.put(identity, signUp0DataModel1);
        return signUp0DataModel1;
    }

}
