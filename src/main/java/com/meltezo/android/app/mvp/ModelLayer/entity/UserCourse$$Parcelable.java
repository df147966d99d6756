/*
 * Moves a UserCourse across an Android Parcel using Parceler's identity bookkeeping. write gives
 * each new object a key and then writes its fields. An object already seen in the same pass is
 * written as its key alone. read rebuilds the fields in the same order, or returns the instance
 * already built for a repeated key. writeToParcel and CREATOR each start a fresh
 * IdentityCollection, so shared references are tracked only within one top-level write or read.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserCourse$$Parcelable
        implements Parcelable, ParcelWrapper<UserCourse>
{

    public UserCourse$$Parcelable(UserCourse userCourse)
    {
        userCourse$$0 = userCourse;
    }

    public static UserCourse read(Parcel parcel, org.parceler.IdentityCollection parcelidentitymap)
    {
        int j = parcel.readInt();
        if(parcelidentitymap.containsKey(j))
        {
            // A key that is reserved but not yet filled means a nested read reached this object
            // while it was still being built, which cannot be resolved, so reading stops.
            if(parcelidentitymap.isReserved(j))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (UserCourse)parcelidentitymap.get(j);
        } else
        {
            // The empty instance is registered under a reserved slot before any nested read; the
            // fully built object is stored under the key read from the parcel at the end.
            int i = parcelidentitymap.reserve();
            UserCourse course = new UserCourse();
            parcelidentitymap.put(i, course);
            // Fields must be read in exactly the order write emits them: endDate, name,
            // description, id, startDate.
            PeriodDate endDate = PeriodDate$$Parcelable.read(parcel, parcelidentitymap);
            course.endDate = endDate;
            course.name = parcel.readString();
            course.description = parcel.readString();
            Integer integer;
            // a negative marker means the id was written as null
            if(parcel.readInt() < 0)
                integer = null;
            else
                integer = Integer.valueOf(parcel.readInt());
            course.id = integer;
            PeriodDate startDate = PeriodDate$$Parcelable.read(parcel, parcelidentitymap);
            course.startDate = startDate;
            parcelidentitymap.put(j, course);
            return course;
        }
    }

    public static void write(UserCourse userCourse, Parcel parcel, int i, org.parceler.IdentityCollection parcelidentitymap)
    {
        int j = parcelidentitymap.getKey(userCourse);
        if(j != -1)
            parcel.writeInt(j);
        else
        {
            // A first-time object gets a fresh key written ahead of its fields, which read uses
            // both to detect repeats and to register the result.
            parcel.writeInt(parcelidentitymap.put(userCourse));
            PeriodDate$$Parcelable.write(userCourse.endDate, parcel, i, parcelidentitymap);
            String s = userCourse.name;
            parcel.writeString(s);
            s = userCourse.description;
            parcel.writeString(s);
            // Example: a null id writes only -1; an id of 42 writes 1 then 42, and read sees the
            // non-negative 1 and then takes 42.
            if(userCourse.id == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(1);
                int k = userCourse.id;
                parcel.writeInt(k);
            }
            PeriodDate$$Parcelable.write(userCourse.startDate, parcel, i, parcelidentitymap);
        }
    }

    @Override
    public int describeContents()
    {
        // Zero says the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public UserCourse getParcel()
    {
        return userCourse$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        UserCourse userCourse = userCourse$$0;
        org.parceler.IdentityCollection parcelidentitymap = new org.parceler.IdentityCollection();
        write(userCourse, parcel, i, parcelidentitymap);
    }

    public static final Parcelable.Creator<UserCourse$$Parcelable> CREATOR = new Parcelable.Creator<UserCourse$$Parcelable>() {

        @Override
        public UserCourse$$Parcelable createFromParcel(Parcel parcel)
        {
            return new UserCourse$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public UserCourse$$Parcelable[] newArray(int i)
        {
            return new UserCourse$$Parcelable[i];
        }

    }
;
    private UserCourse userCourse$$0;

}
