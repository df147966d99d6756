/*
 * Lets a UserLanguage travel inside an Android Parcel by wrapping it. writeToParcel and CREATOR
 * each start a new IdentityCollection and pass it to the static write and read methods. Every
 * object is written as an identity int followed by grade, name, showOrder and id. An instance seen
 * earlier with the same map is written as its identity alone and resolved back to the same object
 * on read.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserLanguage$$Parcelable
    implements Parcelable, ParcelWrapper<UserLanguage>
{

    public UserLanguage$$Parcelable(UserLanguage userLanguage$$2) {
        userLanguage$$0 = userLanguage$$2;
    }

    /**
     * Reads grade, name, showOrder and then id, in exactly the order write produces them. Changing
     * one side without the other misreads every later value.
     */
    public static UserLanguage read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            // A reserved identity means that instance is still being built, so reading stops with
            // an exception instead of returning half-built data.
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (UserLanguage)identityMap.get(identity);
        }
        UserLanguage userlanguage = new UserLanguage();
        int reservation = identityMap.reserve();
        identityMap.put(reservation, userlanguage);
        userlanguage.grade = parcel.readInt();
        userlanguage.name = parcel.readString();
        userlanguage.showOrder = parcel.readInt();
        // The id is a nullable Integer. For an id of 5 this reads the marker 1 and then 5; a
        // marker of -1 leaves id null and consumes no further int.
        if (parcel.readInt() < 0)
            userlanguage.id = null;
        else
            userlanguage.id = Integer.valueOf(parcel.readInt());
        identityMap.put(identity, userlanguage);
        return userlanguage;
    }

    /**
     * grade and showOrder are primitives and are written without a marker. Only the Integer id
     * needs the -1 or 1 prefix.
     */
    public static void write(UserLanguage userlanguage, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(userlanguage);
        if (identity != -1)
        {
            parcel.writeInt(identity);
            return;
        } else
        {
            parcel.writeInt(identityMap.put(userlanguage));
            parcel.writeInt(userlanguage.grade);
            parcel.writeString(userlanguage.name);
            parcel.writeInt(userlanguage.showOrder);
            if (userlanguage.id == null) {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(userlanguage.id.intValue());
            }
            return;
        }
    }

    public int describeContents() {
        return 0;
    }

    public UserLanguage getParcel() {
        return userLanguage$$0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh map per top-level write means shared instances are detected only within one
        // call.
        write(userLanguage$$0, parcel, flags, new IdentityCollection());
    }

    public static final android.os.Parcelable.Creator<UserLanguage$$Parcelable> CREATOR = new android.os.Parcelable.Creator<UserLanguage$$Parcelable>() {
        public UserLanguage$$Parcelable createFromParcel(Parcel parcel) {
            return new UserLanguage$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public UserLanguage$$Parcelable[] newArray(int size) {
            return new UserLanguage$$Parcelable[size];
        }
    };
    private UserLanguage userLanguage$$0;
}
