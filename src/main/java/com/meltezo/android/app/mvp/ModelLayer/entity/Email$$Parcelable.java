/*
 * Parcels an Email as an identity key followed by its verified flag and then its address. It goes
 * through the realmGet$ and realmSet$ accessors rather than the fields. writeToParcel and CREATOR
 * each start a new identity map, while the static write and read can be given a shared one.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

@SuppressWarnings("UnnecessaryLocalVariable")
public class Email$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<Email>
{

    private Email email$$0;

    public Email$$Parcelable(Email email$$2) {
        email$$0 = email$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(email$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(Email email$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(email$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(email$$1));
            // The boolean is written with writeInt as 1 for true and 0 for false.
            parcel$$1 .writeInt(((email$$1.realmGet$verified())?1:0));
            parcel$$1 .writeString(email$$1.realmGet$email());
        }
    }

    public Email getParcel() {
        return email$$0;
    }

    public static final android.os.Parcelable.Creator<Email$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Email$$Parcelable>() {


        public Email$$Parcelable[] newArray(int size) {
            return new Email$$Parcelable[size] ;
        }

        public Email$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new Email$$Parcelable(read(parcel$$0, new org.parceler.IdentityCollection()));
        }

    }
    ;

    public static Email read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityMap$$1) {
        Email email$$3;
        int identity$$1 = parcel$$2 .readInt();
        // A key already mapped returns the stored Email, unless that key is only reserved, in
        // which case it throws.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Email) identityMap$$1 .get(identity$$1));
        } else {
            int id$$0 = identityMap$$1 .reserve();
            email$$3 = new Email();
            identityMap$$1 .put(id$$0, email$$3);
            // Only an int of exactly 1 reads as verified; any other value, such as 0, gives false.
            // This read must stay before the string read to match the write order.
            email$$3.realmSet$verified(((parcel$$2 .readInt() == 1)?true:false));
            email$$3.realmSet$email(((String) parcel$$2 .readString()));
        }
        identityMap$$1 .put(identity$$1, email$$3);
        return email$$3;
    }

}
