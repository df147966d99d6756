/*
 * Parcels an EmploymentRegion as an identity key followed by its description and code strings.
 * writeToParcel and CREATOR start a fresh identity map. EmploymentInfo's wrapper calls the static
 * write and read with its own map when a region is nested.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

@SuppressWarnings("UnnecessaryLocalVariable")
public class EmploymentRegion$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<EmploymentRegion>
{

    private EmploymentRegion employmentRegion$$0;

    public EmploymentRegion$$Parcelable(EmploymentRegion employmentRegion$$2) {
        employmentRegion$$0 = employmentRegion$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(employmentRegion$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(EmploymentRegion employmentRegion$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
        // A region already written with this map costs only its key, so a shared region adds one
        // int after its first occurrence.
        int identity$$0 = identityMap$$0 .getKey(employmentRegion$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(employmentRegion$$1));
            // des is written before cod, the reverse of the entity's field order, and read must
            // keep this same order.
            parcel$$1 .writeString(employmentRegion$$1.des);
            parcel$$1 .writeString(employmentRegion$$1.cod);
        }
    }

    public EmploymentRegion getParcel() {
        return employmentRegion$$0;
    }

    public static final android.os.Parcelable.Creator<EmploymentRegion$$Parcelable> CREATOR = new android.os.Parcelable.Creator<EmploymentRegion$$Parcelable>() {


        public EmploymentRegion$$Parcelable[] newArray(int size) {
            return new EmploymentRegion$$Parcelable[size] ;
        }

        public EmploymentRegion$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new EmploymentRegion$$Parcelable(read(parcel$$0, new org.parceler.IdentityCollection()));
        }

    }
    ;

    public static EmploymentRegion read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityMap$$1) {
        EmploymentRegion employmentRegion$$3;
        int identity$$1 = parcel$$2 .readInt();
        // A key seen before returns the region already read, so two references in one parcel come
        // back as one object. A reserved key throws.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((EmploymentRegion) identityMap$$1 .get(identity$$1));
        } else {
            int id$$0 = identityMap$$1 .reserve();
            employmentRegion$$3 = new EmploymentRegion();
            identityMap$$1 .put(id$$0, employmentRegion$$3);
            // The fields are set directly, so a null or blank des stays as read, and getDes later
            // falls back to its lookup.
            employmentRegion$$3.des = ((String) parcel$$2 .readString());
            employmentRegion$$3.cod = ((String) parcel$$2 .readString());
        }
        identityMap$$1 .put(identity$$1, employmentRegion$$3);
        return employmentRegion$$3;
    }

}
