/*
 * Converts an AdvertisementListParamEntity to and from an Android Parcel so it can be passed as a
 * Parcelable, and back again. writeToParcel and CREATOR each start a fresh IdentityCollection and
 * hand it to the static write and read methods. Nested entity fields are delegated to their own
 * wrapper classes' write and read methods, which receive the same map. Every entity written is
 * prefixed by an int identity. An object already seen in the same pass is stored as that identity
 * alone, so read can return the instance it already built. The field order in write and read must
 * stay identical, because the parcel carries no field names.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltezo.android.app.base.AdvertisementCategoryType$$Parcelable;

public class AdvertisementListParamEntity$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity> {

    /**
     * The wrapped entity, kept exactly as passed to the constructor or as built by read, and
     * handed back by getParcel.
     */
    private com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity advertisementListParamEntity$$0;

    public AdvertisementListParamEntity$$Parcelable(com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity advertisementListParamEntity$$2) {
        advertisementListParamEntity$$0 = advertisementListParamEntity$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new map per top-level write means shared instances are collapsed only within this one
        // parcel, never across separate writes.
        write(advertisementListParamEntity$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    @SuppressWarnings("unchecked")
    public static void write(com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity advertisementListParamEntity$$1, Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
        // getKey yields -1 for an object not yet recorded in this pass, which selects the
        // full-write branch.
        int identity$$0 = identityMap$$0.getKey(advertisementListParamEntity$$1);
        if (identity$$0 != -1) {
            // already written once: only its identity is stored
            parcel$$1.writeInt(identity$$0);
        } else {
            // put records the object and returns its new identity, which is written before any
            // field so the reader can register the instance first.
            parcel$$1.writeInt(identityMap$$0.put(advertisementListParamEntity$$1));
            // Fields go out in this fixed order: categoryType, field, contractType, postIds,
            // searchQuery, page, dashboardTagSelect, region, jobPosition, genderType; read
            // consumes them in the same sequence.
            AdvertisementCategoryType$$Parcelable.write(advertisementListParamEntity$$1.categoryType, parcel$$1, flags$$0, identityMap$$0);
            com.meltezo.android.app.mvp.ModelLayer.entity.Field$$Parcelable.write(advertisementListParamEntity$$1.field, parcel$$1, flags$$0, identityMap$$0);
            com.meltezo.android.app.mvp.ModelLayer.entity.ContractType$$Parcelable.write(advertisementListParamEntity$$1.contractType, parcel$$1, flags$$0, identityMap$$0);
            // -1 marks a null list or a null element
            if (advertisementListParamEntity$$1.postIds == null) {
                parcel$$1.writeInt(-1);
            } else {
                // A list is its size followed by a flag-and-value pair per element, so [5, null]
                // becomes 2, 1, 5, -1.
                parcel$$1.writeInt(advertisementListParamEntity$$1.postIds.size());
                for (java.lang.Integer item$$0 : advertisementListParamEntity$$1.postIds) {
                    if (item$$0 == null) {
                        parcel$$1.writeInt(-1);
                    } else {
                        parcel$$1.writeInt(1);
                        parcel$$1.writeInt(item$$0);
                    }
                }
            }
            // writeString stores null as well, so a null searchQuery comes back as null.
            parcel$$1.writeString(advertisementListParamEntity$$1.searchQuery);
            parcel$$1.writeInt(advertisementListParamEntity$$1.page);
            // A Boolean takes one or two ints: null is -1, true is 1 then 1, and false is 1 then
            // 0.
            if (advertisementListParamEntity$$1.dashboardTagSelect == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(advertisementListParamEntity$$1.dashboardTagSelect ? 1 : 0);
            }
            com.meltezo.android.app.mvp.ModelLayer.entity.Region$$Parcelable.write(advertisementListParamEntity$$1.region, parcel$$1, flags$$0, identityMap$$0);
            com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition$$Parcelable.write(advertisementListParamEntity$$1.jobPosition, parcel$$1, flags$$0, identityMap$$0);
            com.meltezo.android.app.mvp.ModelLayer.entity.GenderType$$Parcelable.write(advertisementListParamEntity$$1.genderType, parcel$$1, flags$$0, identityMap$$0);
        }
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @SuppressWarnings("unchecked")
    public static com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity read(Parcel parcel$$2, org.parceler.IdentityCollection identityMap$$1) {
        com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity advertisementListParamEntity$$4;
        // The first int is always the identity that write stored before the fields.
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A known identity that is still only reserved means the entity is being read inside
            // its own construction, which cannot be resolved, so reading stops with an exception.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity) identityMap$$1.get(identity$$1));
        }
        // The new instance is registered under a reserved key before its fields are read, so
        // nested reads share the same map while this object is still being filled.
        int key$$0 = identityMap$$1.reserve();
        advertisementListParamEntity$$4 = new com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity();
        identityMap$$1.put(key$$0, advertisementListParamEntity$$4);
        advertisementListParamEntity$$4.categoryType = AdvertisementCategoryType$$Parcelable.read(parcel$$2, identityMap$$1);
        advertisementListParamEntity$$4.field = com.meltezo.android.app.mvp.ModelLayer.entity.Field$$Parcelable.read(parcel$$2, identityMap$$1);
        advertisementListParamEntity$$4.contractType = com.meltezo.android.app.mvp.ModelLayer.entity.ContractType$$Parcelable.read(parcel$$2, identityMap$$1);
        int int$$0 = parcel$$2.readInt();
        java.util.List<java.lang.Integer> list$$0;
        // A negative size is the marker write uses for a null list. Any other value, including 0,
        // yields a list of that many elements.
        if (int$$0 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new java.util.ArrayList<java.lang.Integer>(int$$0);
            for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                java.lang.Integer item$$1;
                // Each element starts with its flag. A negative flag means null and no value
                // follows, so the next int belongs to the next element.
                if (parcel$$2.readInt() < 0) {
                    item$$1 = null;
                } else {
                    item$$1 = parcel$$2.readInt();
                }
                list$$0.add(item$$1);
            }
        }
        advertisementListParamEntity$$4.postIds = list$$0;
        advertisementListParamEntity$$4.searchQuery = parcel$$2.readString();
        advertisementListParamEntity$$4.page = parcel$$2.readInt();
        java.lang.Boolean boolean$$0;
        if (parcel$$2.readInt() < 0) {
            boolean$$0 = null;
        } else {
            // Only 1 reads as true; the 0 that write uses for false, or any other int, gives
            // false.
            boolean$$0 = parcel$$2.readInt() == 1;
        }
        advertisementListParamEntity$$4.dashboardTagSelect = boolean$$0;
        advertisementListParamEntity$$4.region = com.meltezo.android.app.mvp.ModelLayer.entity.Region$$Parcelable.read(parcel$$2, identityMap$$1);
        advertisementListParamEntity$$4.jobPosition = com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition$$Parcelable.read(parcel$$2, identityMap$$1);
        advertisementListParamEntity$$4.genderType = com.meltezo.android.app.mvp.ModelLayer.entity.GenderType$$Parcelable.read(parcel$$2, identityMap$$1);
        // Once every field is filled, the finished instance is stored under the identity from the
        // parcel.
        identityMap$$1.put(identity$$1, advertisementListParamEntity$$4);
        return advertisementListParamEntity$$4;
    }

    @Override
    public com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity getParcel() {
        return advertisementListParamEntity$$0;
    }

    public static final Parcelable.Creator<com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity$$Parcelable> CREATOR = new Parcelable.Creator<com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity$$Parcelable>() {
        @Override
        public com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Unparcelling also uses a fresh map, matching the fresh map writeToParcel used, so
            // the identities written and read line up within one parcel.
            return new com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
        }

        @Override
        public com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity$$Parcelable[] newArray(int size) {
            return new com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity$$Parcelable[size];
        }
    };
}
