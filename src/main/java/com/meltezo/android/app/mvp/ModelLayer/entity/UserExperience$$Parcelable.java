/*
 * Lets a UserExperience travel inside an Android Parcel by wrapping it, and rebuilds it on the
 * other side. writeToParcel and CREATOR each start a new IdentityCollection and pass it to the
 * static write and read methods, which also pass the same map on to the nested Occupation and
 * PeriodDate wrappers. Every object is written as an identity int followed by its fields. An
 * object already in the map is written as its identity alone, so a shared instance is rebuilt
 * once.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserExperience$$Parcelable
    implements Parcelable, ParcelWrapper<UserExperience>
{

    public UserExperience$$Parcelable(UserExperience userExperience$$2) {
        userExperience$$0 = userExperience$$2;
    }

    /**
     * Rebuilds the object by reading fields in exactly the order write emits them, so any field
     * added to one side must be added at the same point in the other. If the leading identity is
     * already known, the instance built earlier is returned instead of a copy. If it is known but
     * still reserved, that instance is still being built, so reading stops with an exception.
     */
    public static UserExperience read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (UserExperience)identityMap.get(identity);
        }
        UserExperience userexperience = new UserExperience();
        // The new instance is registered before the nested Occupation and PeriodDate reads run,
        // and those reads use the same map.
        int reservation = identityMap.reserve();
        identityMap.put(reservation, userexperience);
        userexperience.occupation = Occupation$$Parcelable.read(parcel, identityMap);
        userexperience.endDate = PeriodDate$$Parcelable.read(parcel, identityMap);
        // A negative marker stands for a null Integer.
        if (parcel.readInt() < 0)
            userexperience.occupationId = null;
        else
            userexperience.occupationId = Integer.valueOf(parcel.readInt());
        userexperience.employerName = parcel.readString();
        userexperience.description = parcel.readString();
        if (parcel.readInt() < 0)
            userexperience.id = null;
        else
            userexperience.id = Integer.valueOf(parcel.readInt());
        userexperience.startDate = PeriodDate$$Parcelable.read(parcel, identityMap);
        userexperience.jobPosition = parcel.readString();
        // The finished object is stored under the identity read from the parcel, so later
        // references to that identity resolve to this instance.
        identityMap.put(identity, userexperience);
        return userexperience;
    }

    /**
     * A key of -1 means this object has not been written with this map yet. Otherwise only its
     * identity goes out, and read maps that back to the earlier instance.
     */
    public static void write(UserExperience userexperience, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(userexperience);
        if (identity != -1)
        {
            parcel.writeInt(identity);
            return;
        } else
        {
            parcel.writeInt(identityMap.put(userexperience));
            Occupation$$Parcelable.write(userexperience.occupation, parcel, flags, identityMap);
            PeriodDate$$Parcelable.write(userexperience.endDate, parcel, flags, identityMap);
            // A nullable Integer is preceded by a marker. An occupationId of 7 writes 1 and then
            // 7; null writes only -1, which read recognises as negative.
            if (userexperience.occupationId == null) {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(userexperience.occupationId.intValue());
            }
            parcel.writeString(userexperience.employerName);
            parcel.writeString(userexperience.description);
            if (userexperience.id == null) {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(userexperience.id.intValue());
            }
            PeriodDate$$Parcelable.write(userexperience.startDate, parcel, flags, identityMap);
            parcel.writeString(userexperience.jobPosition);
            return;
        }
    }

    public int describeContents() {
        return 0;
    }

    public UserExperience getParcel() {
        return userExperience$$0;
    }

    /**
     * Sharing is tracked only within a single call, because each top-level write starts with an
     * empty map.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(userExperience$$0, parcel, flags, new IdentityCollection());
    }

    public static final android.os.Parcelable.Creator<UserExperience$$Parcelable> CREATOR = new android.os.Parcelable.Creator<UserExperience$$Parcelable>() {
        public UserExperience$$Parcelable createFromParcel(Parcel parcel) {
            return new UserExperience$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public UserExperience$$Parcelable[] newArray(int size) {
            return new UserExperience$$Parcelable[size];
        }
    };
    private UserExperience userExperience$$0;
}
