/*
 * Lets a UserFile travel inside an Android Parcel by wrapping it. writeToParcel and CREATOR each
 * start a new IdentityCollection and pass it to the static write and read methods. Every object is
 * written as an identity int followed by its four fields. An object already seen with the same map
 * is written as its identity alone.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserFile$$Parcelable
    implements Parcelable, ParcelWrapper<UserFile>
{

    public UserFile$$Parcelable(UserFile userFile$$2) {
        userFile$$0 = userFile$$2;
    }

    /**
     * Fields are read in write's order: lastApply, fileName, created, uuid. Reordering either side
     * shifts every value after the change.
     */
    public static UserFile read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            // A known identity returns the instance built earlier. A reserved one means that
            // instance is still being built, so reading stops with an exception.
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (UserFile)identityMap.get(identity);
        }
        UserFile userfile = new UserFile();
        int reservation = identityMap.reserve();
        identityMap.put(reservation, userfile);
        // The dates travel as Serializable objects and the strings through readString and
        // writeString, which is why the calls alternate in type.
        userfile.lastApply = (Date)parcel.readSerializable();
        userfile.fileName = parcel.readString();
        userfile.created = (Date)parcel.readSerializable();
        userfile.uuid = parcel.readString();
        // TAG is not in the parcel; the no-argument constructor sets it again on the new instance.
        identityMap.put(identity, userfile);
        return userfile;
    }

    public static void write(UserFile userfile, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key of -1 means this file has not been written with this map yet; otherwise only its
        // identity is written.
        int identity = identityMap.getKey(userfile);
        if (identity != -1)
        {
            parcel.writeInt(identity);
            return;
        } else
        {
            parcel.writeInt(identityMap.put(userfile));
            parcel.writeSerializable(userfile.lastApply);
            parcel.writeString(userfile.fileName);
            parcel.writeSerializable(userfile.created);
            parcel.writeString(userfile.uuid);
            return;
        }
    }

    public int describeContents() {
        return 0;
    }

    public UserFile getParcel() {
        return userFile$$0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts with an empty identity map.
        write(userFile$$0, parcel, flags, new IdentityCollection());
    }

    public static final android.os.Parcelable.Creator<UserFile$$Parcelable> CREATOR = new android.os.Parcelable.Creator<UserFile$$Parcelable>() {
        public UserFile$$Parcelable createFromParcel(Parcel parcel) {
            return new UserFile$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public UserFile$$Parcelable[] newArray(int size) {
            return new UserFile$$Parcelable[size];
        }
    };
    private UserFile userFile$$0;
}
