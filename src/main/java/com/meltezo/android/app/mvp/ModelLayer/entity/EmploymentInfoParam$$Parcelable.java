/*
 * Parcels an EmploymentInfoParam, whose three fields are all strings: status, salary and away
 * region. writeToParcel and CREATOR each create a fresh IdentityCollection and call the static
 * write and read; other wrappers can call these with a shared collection. A record is an int key
 * followed by the three strings, which appear only on the object's first occurrence.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("UnnecessaryLocalVariable")
public class EmploymentInfoParam$$Parcelable
    implements Parcelable, ParcelWrapper<EmploymentInfoParam>
{

    private EmploymentInfoParam employmentInfoParam$$0;

    public EmploymentInfoParam$$Parcelable(EmploymentInfoParam employmentInfoParam$$2) {
        employmentInfoParam$$0 = employmentInfoParam$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(employmentInfoParam$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(EmploymentInfoParam employmentInfoParam$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // -1 means the object has not yet been written with this map. In that case put assigns a
        // new key, which is written ahead of the fields.
        int identity$$0 = identityMap$$0 .getKey(employmentInfoParam$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(employmentInfoParam$$1));
            // The strings go out as status, salary, away region. read takes them in that order, so
            // reordering one side alone shifts every later value.
            parcel$$1 .writeString(employmentInfoParam$$1.employmentStatus);
            parcel$$1 .writeString(employmentInfoParam$$1.salary);
            parcel$$1 .writeString(employmentInfoParam$$1.employmentRegionAway);
        }
    }

    public EmploymentInfoParam getParcel() {
        return employmentInfoParam$$0;
    }

    public static final Creator<EmploymentInfoParam$$Parcelable> CREATOR = new Creator<EmploymentInfoParam$$Parcelable>() {


        public EmploymentInfoParam$$Parcelable[] newArray(int size) {
            return new EmploymentInfoParam$$Parcelable[size] ;
        }

        public EmploymentInfoParam$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new EmploymentInfoParam$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

    }
    ;

    public static EmploymentInfoParam read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        EmploymentInfoParam employmentInfoParam$$3;
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A key that is only reserved belongs to an object still being read. Returning it
            // would hand back a half-built instance, so the exception stops that.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((EmploymentInfoParam) identityMap$$1 .get(identity$$1));
        } else {
            // Reserves a slot and registers the empty object before reading its strings.
            // Afterwards it is also stored under the key read from the parcel.
            int id$$0 = identityMap$$1 .reserve();
            employmentInfoParam$$3 = new EmploymentInfoParam();
            identityMap$$1 .put(id$$0, employmentInfoParam$$3);
            employmentInfoParam$$3.employmentStatus = ((String) parcel$$2 .readString());
            employmentInfoParam$$3.salary = ((String) parcel$$2 .readString());
            employmentInfoParam$$3.employmentRegionAway = ((String) parcel$$2 .readString());
        }
        identityMap$$1 .put(identity$$1, employmentInfoParam$$3);
        return employmentInfoParam$$3;
    }

}
