/*
 * Wraps an EducationLevel so it can travel in an Android Parcel. writeToParcel and CREATOR each
 * start a fresh identity map and call the static write and read, which other wrappers can also
 * call with a shared map. Each record begins with an int key. On an instance's first occurrence
 * the key is followed by its cod and text; a repeat is the key alone. For that reason read must
 * take the fields in exactly the order write emits them.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

@SuppressWarnings("UnnecessaryLocalVariable")
public class EducationLevel$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<EducationLevel>
{

    private EducationLevel educationLevel$$0;

    public EducationLevel$$Parcelable(EducationLevel educationLevel$$2) {
        educationLevel$$0 = educationLevel$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(educationLevel$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(EducationLevel educationLevel$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
        // getKey answers -1 for an instance not yet written with this map. Any other value means
        // it was already written, so only its key is emitted.
        int identity$$0 = identityMap$$0 .getKey(educationLevel$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(educationLevel$$1));
            parcel$$1 .writeInt(educationLevel$$1.cod);
            parcel$$1 .writeString(educationLevel$$1.text);
        }
    }

    public EducationLevel getParcel() {
        return educationLevel$$0;
    }

    public static final android.os.Parcelable.Creator<EducationLevel$$Parcelable> CREATOR = new android.os.Parcelable.Creator<EducationLevel$$Parcelable>() {


        public EducationLevel$$Parcelable[] newArray(int size) {
            return new EducationLevel$$Parcelable[size] ;
        }

        public EducationLevel$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new EducationLevel$$Parcelable(read(parcel$$0, new org.parceler.IdentityCollection()));
        }

    }
    ;

    /**
     * A known key returns the instance already built. A key that is only reserved belongs to an
     * object still being built, so it throws instead. A new key reserves a slot, registers the
     * blank object, fills cod then text, and stores it under the read key.
     */
    public static EducationLevel read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityMap$$1) {
        EducationLevel educationLevel$$3;
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((EducationLevel) identityMap$$1 .get(identity$$1));
        } else {
            int id$$0 = identityMap$$1 .reserve();
            educationLevel$$3 = new EducationLevel();
            identityMap$$1 .put(id$$0, educationLevel$$3);
            educationLevel$$3.cod = parcel$$2 .readInt();
            educationLevel$$3.text = parcel$$2 .readString();
        }
        identityMap$$1 .put(identity$$1, educationLevel$$3);
        return educationLevel$$3;
    }

}
