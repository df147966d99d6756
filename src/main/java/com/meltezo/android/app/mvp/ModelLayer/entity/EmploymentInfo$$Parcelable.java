/*
 * Parcels an EmploymentInfo as an identity key followed by the salary, the undisclosed flag, the
 * employment status and the region. The status and region are handed to their own wrappers with
 * the same identity map and flags. As a result, an instance reached twice in one parcel is written
 * once and read back as one object. writeToParcel and CREATOR each begin with a fresh map.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

@SuppressWarnings("UnnecessaryLocalVariable")
public class EmploymentInfo$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<EmploymentInfo>
{

    private EmploymentInfo employmentInfo$$0;

    public EmploymentInfo$$Parcelable(EmploymentInfo employmentInfo$$2) {
        employmentInfo$$0 = employmentInfo$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(employmentInfo$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(EmploymentInfo employmentInfo$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(employmentInfo$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(employmentInfo$$1));
            // A nullable Long needs a presence marker: -1 for null, otherwise 1 followed by the
            // long. For example, 5000 is written as 1 then 5000, and null as -1 alone.
            if (employmentInfo$$1.satisfiedSalary == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeLong(employmentInfo$$1.satisfiedSalary);
            }
            // The flag is stored as an int, 1 for true and 0 for false, and it comes after the
            // salary.
            parcel$$1 .writeInt(((employmentInfo$$1.undisclosedSalary)?1:0));
            EmploymentStatus$$Parcelable.write(employmentInfo$$1.employmentStatus, parcel$$1, flags$$0, identityMap$$0);
            EmploymentRegion$$Parcelable.write(employmentInfo$$1.employmentRegion, parcel$$1, flags$$0, identityMap$$0);
        }
    }

    public EmploymentInfo getParcel() {
        return employmentInfo$$0;
    }

    public static final android.os.Parcelable.Creator<EmploymentInfo$$Parcelable> CREATOR = new android.os.Parcelable.Creator<EmploymentInfo$$Parcelable>() {


        public EmploymentInfo$$Parcelable[] newArray(int size) {
            return new EmploymentInfo$$Parcelable[size] ;
        }

        public EmploymentInfo$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new EmploymentInfo$$Parcelable(read(parcel$$0, new org.parceler.IdentityCollection()));
        }

    }
    ;

    public static EmploymentInfo read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityMap$$1) {
        EmploymentInfo employmentInfo$$3;
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((EmploymentInfo) identityMap$$1 .get(identity$$1));
        } else {
            int id$$0 = identityMap$$1 .reserve();
            employmentInfo$$3 = new EmploymentInfo();
            identityMap$$1 .put(id$$0, employmentInfo$$3);
            // A negative marker yields null without reading a long; otherwise the long is read
            // next. The marker is read first because the condition is evaluated before either
            // branch.
            employmentInfo$$3.satisfiedSalary = ((((parcel$$2 .readInt() < 0)))?null:parcel$$2 .readLong());
            employmentInfo$$3.undisclosedSalary = ((((parcel$$2 .readInt() == 1))?true:false));
            // Status is read before region, the same order write uses. Both reads share
            // identityMap$$1, so keys already seen in this parcel resolve to the same instances.
            employmentInfo$$3.employmentStatus = EmploymentStatus$$Parcelable.read(parcel$$2, identityMap$$1);
            employmentInfo$$3.employmentRegion = EmploymentRegion$$Parcelable.read(parcel$$2, identityMap$$1);
        }
        identityMap$$1 .put(identity$$1, employmentInfo$$3);
        return employmentInfo$$3;
    }

}
