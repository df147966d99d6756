/*
 * Passes a CoursesInfo through an Android Parcel as an identity id followed by its userCourses
 * collection, which is handed to ParcelableConverter for both writing and reading. The Creator and
 * writeToParcel each start a new identity collection, so an object repeated within one parcel is
 * restored as one instance.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import java.util.Collection;
import android.os.Parcelable;

import com.meltezo.android.app.base.ParcelableConverter;

import org.parceler.ParcelWrapper;

public class CoursesInfo$$Parcelable
    implements Parcelable, ParcelWrapper<CoursesInfo>
{

    public final static Parcelable.Creator<CoursesInfo$$Parcelable> CREATOR = new Creator<CoursesInfo$$Parcelable>() {


        public CoursesInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new CoursesInfo$$Parcelable(CoursesInfo$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        public CoursesInfo$$Parcelable[] newArray(int size) {
            return new CoursesInfo$$Parcelable[size] ;
        }

    }
    ;
    private CoursesInfo coursesInfo$$0 ;

    public CoursesInfo$$Parcelable(CoursesInfo info) {
        coursesInfo$$0 = info;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(coursesInfo$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(CoursesInfo coursesInfo, Parcel parcel, int flags, org.parceler.IdentityCollection identity) {
        int id;
        id = identity.getKey(coursesInfo);
        if (id!= -1) {
            parcel.writeInt(id);
        } else {
            // put registers the object and returns its new id, which is written first so the
            // reader can match later references.
            parcel.writeInt(identity.put(coursesInfo));
            (new ParcelableConverter<Collection<UserCourse>>()).toParcel(coursesInfo.userCourses, parcel);
        }
    }

    public static CoursesInfo read(Parcel parcel, org.parceler.IdentityCollection identity) {
        int id = parcel.readInt();
        // An id already seen returns the earlier instance; a reserved one means the object is
        // still being built, so it throws.
        if (identity.containsKey(id)) {
            if (identity.isReserved(id)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((CoursesInfo) identity.get(id));
        }
        // Reserving an id before filling the fields marks the object as in progress for the loop
        // check above.
        int id0 = identity.reserve();
        CoursesInfo coursesInfo = new CoursesInfo();
        identity.put(id0, coursesInfo);
        // The converter's result is assigned directly, bypassing init, and must come from the same
        // converter type that write used right after the id.
        coursesInfo.userCourses = (new ParcelableConverter<Collection<UserCourse>>()).fromParcel(parcel);
        identity.put(id, coursesInfo);
        return coursesInfo;
    }

    public CoursesInfo getParcel() {
        return coursesInfo$$0;
    }

}
