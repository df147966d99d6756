/*
 * Carries an AdComplaintType through an Android Parcel as an identity key followed by its
 * description and code strings, read back in the same order. The static write and read can be
 * called by other wrappers with a shared IdentityCollection, so one instance referenced twice in a
 * graph is written once and restored as one object.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AdComplaintType$$Parcelable
    implements Parcelable, ParcelWrapper<com.meltezo.android.app.mvp.ModelLayer.entity.AdComplaintType>
{

    private com.meltezo.android.app.mvp.ModelLayer.entity.AdComplaintType complaintType;

    public AdComplaintType$$Parcelable(com.meltezo.android.app.mvp.ModelLayer.entity.AdComplaintType type) {
        complaintType = type;
    }

    @SuppressWarnings({
        "unchecked",
        "CloneDoesntCallSuperClone",
        "CloneDoesntDeclareCloneNotSupportedException"
    })
    public void writeToParcel(Parcel parcel, int flags) {
        // Starts a fresh identity map, so sharing is tracked only within this single parcel.
        write(complaintType, parcel, flags, new IdentityCollection());
    }

    public static void write(com.meltezo.android.app.mvp.ModelLayer.entity.AdComplaintType type, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap .getKey(type);
        // A seen instance writes only its key, and read returns the instance already rebuilt for
        // that key.
        if (key != -1) {
            parcel .writeInt(key);
        } else {
            parcel .writeInt(identityMap .put(type));
            // Description goes first, then code; read must keep this order.
            parcel .writeString(type .realmGet$des());
            parcel .writeString(type .realmGet$cod());
        }
    }

    @SuppressWarnings("CloneDoesntDeclareCloneNotSupportedException")
    public com.meltezo.android.app.mvp.ModelLayer.entity.AdComplaintType getParcel() {
        return complaintType;
    }

    @SuppressWarnings("hiding")
    public final static Parcelable.Creator<com.meltezo.android.app.mvp.ModelLayer.entity.AdComplaintType$$Parcelable > CREATOR = new Parcelable.Creator<com.meltezo.android.app.mvp.ModelLayer.entity.AdComplaintType$$Parcelable> () {


        @SuppressWarnings({
            "unchecked",
            "CloneDoesntCallSuperClone",
            "CloneDoesntDeclareCloneNotSupportedException"
        })
        public com.meltezo.android.app.mvp.ModelLayer.entity.AdComplaintType$$Parcelable createFromParcel(Parcel parcel) {
            // The wrapper holds the rebuilt object, which callers unwrap with getParcel.
            return new com.meltezo.android.app.mvp.ModelLayer.entity.AdComplaintType$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @SuppressWarnings({
            "unchecked",
            "CloneDoesntCallSuperClone",
            "CloneDoesntDeclareCloneNotSupportedException"
        })
        public com.meltezo.android.app.mvp.ModelLayer.entity.AdComplaintType$$Parcelable[] newArray(int size) {
            return new com.meltezo.android.app.mvp.ModelLayer.entity.AdComplaintType$$Parcelable[size];
        }
    }
    ;

    @SuppressWarnings("unchecked")
    public static com.meltezo.android.app.mvp.ModelLayer.entity.AdComplaintType read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel .readInt();
        if (identityMap .containsKey(key)) {
            // Throws when the key is only reserved, meaning a back-reference to an object not yet
            // built.
            if (identityMap .isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.meltezo.android.app.mvp.ModelLayer.entity.AdComplaintType)identityMap .get(key);
        }
        // Reserving a slot and storing the blank instance first lets references met while reading
        // resolve to this object.
        int reservation = identityMap .reserve();
        com.meltezo.android.app.mvp.ModelLayer.entity.AdComplaintType type = new com.meltezo.android.app.mvp.ModelLayer.entity.AdComplaintType();
        identityMap .put(reservation, type);
        // Null strings written by write read back as null, so a missing description survives the
        // round trip.
        type .realmSet$des(parcel .readString());
        type .realmSet$cod(parcel .readString());
        // Also registered under the parcel's key, so repeated keys later in the stream return this
        // instance.
        identityMap .put(key, type);
        return type;
    }

    public int describeContents() {
        return 0;
    }

}
