/*
 * Carries an EducationsInfo across a Parcel as an identity key followed by its userEducations
 * collection. writeToParcel and CREATOR start a fresh identity map for each parcel. The static
 * write and read accept a caller's map so the object can be nested inside another record.
 * ParcelableConverter encodes and decodes the collection, so both directions must use that same
 * converter for the bytes to line up.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.base.ParcelableConverter;

import java.util.Collection;

@SuppressWarnings("UnnecessaryLocalVariable")
public class EducationsInfo$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<EducationsInfo>
{

    private EducationsInfo educationsInfo$$0;

    public EducationsInfo$$Parcelable(EducationsInfo educationsInfo$$2) {
        educationsInfo$$0 = educationsInfo$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(educationsInfo$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(EducationsInfo educationsInfo$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
        // A result other than -1 means this instance was already written with this map. Only its
        // key goes out, and the collection is not repeated.
        int identity$$0 = identityMap$$0 .getKey(educationsInfo$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(educationsInfo$$1));
            new ParcelableConverter<Collection<UserEducation>>().toParcel(educationsInfo$$1.userEducations, parcel$$1);
        }
    }

    public EducationsInfo getParcel() {
        return educationsInfo$$0;
    }

    public static final Creator<EducationsInfo$$Parcelable> CREATOR = new Creator<EducationsInfo$$Parcelable>() {


        public EducationsInfo$$Parcelable[] newArray(int size) {
            return new EducationsInfo$$Parcelable[size] ;
        }

        public EducationsInfo$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new EducationsInfo$$Parcelable(read(parcel$$0, new org.parceler.IdentityCollection()));
        }

    }
    ;

    /**
     * Reads the key first. A stored instance is returned as is, and a reserved one throws to stop
     * an instance loop. A new key yields a fresh object that is registered before its collection
     * is decoded, then stored under the key.
     */
    public static EducationsInfo read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityMap$$1) {
        EducationsInfo educationsInfo$$3;
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((EducationsInfo) identityMap$$1 .get(identity$$1));
        } else {
            int id$$0 = identityMap$$1 .reserve();
            educationsInfo$$3 = new EducationsInfo();
            identityMap$$1 .put(id$$0, educationsInfo$$3);
            educationsInfo$$3.userEducations = ((Collection<UserEducation> ) new ParcelableConverter<Collection<UserEducation>>().fromParcel(parcel$$2));
        }
        identityMap$$1 .put(identity$$1, educationsInfo$$3);
        return educationsInfo$$3;
    }

}
