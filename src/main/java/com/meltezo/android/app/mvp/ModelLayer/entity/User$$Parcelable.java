/*
 * Copies a User into an Android Parcel and rebuilds it from one, through Parceler's ParcelWrapper
 * contract. writeToParcel and CREATOR each start a fresh IdentityCollection. The static write and
 * read methods then walk the fields in one fixed order, passing the same collection to the Mobile
 * and Email wrappers so an instance already seen is written as a key. read must consume values in
 * exactly the order write produced them.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class User$$Parcelable implements Parcelable, ParcelWrapper<User> {
    /**
     * Android calls this to rebuild the wrapper, and each top-level read gets its own
     * IdentityCollection, so keys never carry over between parcels.
     */
    public static final Parcelable.Creator<User$$Parcelable> CREATOR = new Parcelable.Creator<User$$Parcelable>() {
        public User$$Parcelable createFromParcel(Parcel in) {
            return new User$$Parcelable(User$$Parcelable.read(in, new IdentityCollection()));
        }

        public User$$Parcelable[] newArray(int size) {
            return new User$$Parcelable[size];
        }
    };
    private User user$$0;

    public User$$Parcelable(User user$$2) {
        this.user$$0 = user$$2;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(this.user$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(User user$$2, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$1) {
        // A key other than -1 means this User was already written in the current pass, so only its
        // key goes out and the reader resolves it to the same instance instead of a second copy.
        int identity$$1 = identityCollection$$1.getKey(user$$2);
        if (identity$$1 != -1) {
            parcel$$1.writeInt(identity$$1);
            return;
        }
        // The new key is written before any field, so read can tell a fresh instance from a
        // back-reference by looking it up.
        parcel$$1.writeInt(identityCollection$$1.put(user$$2));
        parcel$$1.writeString(user$$2.realmGet$firstName());
        parcel$$1.writeString(user$$2.realmGet$lastName());
        parcel$$1.writeLong(user$$2.realmGet$lastUpdateDateTime());
        parcel$$1.writeString(user$$2.realmGet$password());
        parcel$$1.writeString(user$$2.realmGet$gender());
        parcel$$1.writeString(user$$2.realmGet$authToken());
        parcel$$1.writeString(user$$2.realmGet$name());
        // Mobile sits inline between name and id in the stream, so moving this line means moving
        // its twin in read.
        Mobile$$Parcelable.write(user$$2.realmGet$mobile(), parcel$$1, flags, identityCollection$$1);
        parcel$$1.writeString(user$$2.realmGet$id());
        Email$$Parcelable.write(user$$2.realmGet$email(), parcel$$1, flags, identityCollection$$1);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    public User getParcel() {
        return this.user$$0;
    }

    public static User read(Parcel parcel$$1, IdentityCollection identityCollection$$1) {
        int identity$$1 = parcel$$1.readInt();
        // A known key whose slot is still reserved means the User is referenced while it is still
        // being built, which read cannot resolve.
        if (identityCollection$$1.containsKey(identity$$1)) {
            if (identityCollection$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (User) identityCollection$$1.get(identity$$1);
        }
        // The empty User is registered under a reserved key before its fields are read, so a
        // nested Mobile or Email that points back to it gets this same instance.
        int reservation$$0 = identityCollection$$1.reserve();
        User user$$2 = new User();
        identityCollection$$1.put(reservation$$0, user$$2);
        user$$2.realmSet$firstName(parcel$$1.readString());
        user$$2.realmSet$lastName(parcel$$1.readString());
        user$$2.realmSet$lastUpdateDateTime(parcel$$1.readLong());
        user$$2.realmSet$password(parcel$$1.readString());
        user$$2.realmSet$gender(parcel$$1.readString());
        user$$2.realmSet$authToken(parcel$$1.readString());
        user$$2.realmSet$name(parcel$$1.readString());
        user$$2.realmSet$mobile(Mobile$$Parcelable.read(parcel$$1, identityCollection$$1));
        user$$2.realmSet$id(parcel$$1.readString());
        user$$2.realmSet$email(Email$$Parcelable.read(parcel$$1, identityCollection$$1));
        // Registering under the key taken from the stream lets later back-references carrying that
        // number return this instance.
        identityCollection$$1.put(identity$$1, user$$2);
        return user$$2;
    }
}
