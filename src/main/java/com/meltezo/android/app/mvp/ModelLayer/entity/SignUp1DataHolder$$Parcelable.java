/*
 * Lets a SignUp1DataHolder travel through an Android Parcel. It writes the holder's identity, then
 * hands its field and then its educationLevel to the Field and EducationLevel wrappers' static
 * write and read methods. The same IdentityCollection is passed down to those calls. If one Field
 * or EducationLevel instance appears more than once in a single parcel, it is written once and
 * read back as one shared object. Each top-level writeToParcel or createFromParcel starts a new
 * collection.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcelable;

public class SignUp1DataHolder$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataHolder> {

    private com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataHolder dataHolder;

    public SignUp1DataHolder$$Parcelable(com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }

    @Override
    public com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataHolder getParcel() {
        return dataHolder;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(dataHolder, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataHolder signUp1DataHolder, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // -1 means the holder has not been written in this pass. Otherwise only its identity is
        // written and its nested values are skipped.
        int identity = identityMap.getKey(signUp1DataHolder);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        } else {
            parcel.writeInt(identityMap.put(signUp1DataHolder));
        }
        // The shared identityMap makes the nested objects take part in the same identity numbering
        // as the holder. Field must come before EducationLevel here because read consumes them in
        // that order.
        com.meltezo.android.app.mvp.ModelLayer.entity.Field$$Parcelable.write(signUp1DataHolder.field, parcel, flags, identityMap);
        com.meltezo.android.app.mvp.ModelLayer.entity.EducationLevel$$Parcelable.write(signUp1DataHolder.educationLevel, parcel, flags, identityMap);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SignUp1DataHolder$$Parcelable> CREATOR = new Parcelable.Creator<SignUp1DataHolder$$Parcelable>() {
        @Override
        public SignUp1DataHolder$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new SignUp1DataHolder$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public SignUp1DataHolder$$Parcelable[] newArray(int size) {
            return new SignUp1DataHolder$$Parcelable[size];
        }
    };

    /**
     * Reads an identity first. A known and finished identity returns the stored holder, a known
     * but reserved one throws, and an unknown one builds a new holder.
     */
    public static com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataHolder read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataHolder) identityMap.get(identity);
        }
        // The holder is registered under a reserved key before its nested values are read. A
        // nested read that leads back to it while it is still being built therefore hits the loop
        // check rather than a half-built object.
        int key = identityMap.reserve();
        com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataHolder signUp1DataHolder1 = new com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataHolder();
        identityMap.put(key, signUp1DataHolder1);
        // The field is read before educationLevel, matching the order used by write.
        signUp1DataHolder1.field = com.meltezo.android.app.mvp.ModelLayer.entity.Field$$Parcelable.read(parcel, identityMap);
        signUp1DataHolder1.educationLevel = com.meltezo.android.app.mvp.ModelLayer.entity.EducationLevel$$Parcelable.read(parcel, identityMap);
        // The finished holder is stored under the identity read from the parcel, so later
        // references with that identity return this same instance.
        identityMap.put(identity, signUp1DataHolder1);
        return signUp1DataHolder1;
    }

}
