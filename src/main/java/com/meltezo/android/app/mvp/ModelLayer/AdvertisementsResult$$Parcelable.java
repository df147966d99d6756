/*
 * Writes an AdvertisementsResult into an Android Parcel and rebuilds it, so it can travel in
 * intents and bundles. write and read mirror each other field for field: an identity key, the
 * advertisement list, the nullable hasNearSearchFilters flag, then the nested NewSearchFilters.
 * List items and filters are delegated to their own parcelable helpers. A shared
 * IdentityCollection means an object met twice is written once and referenced by key afterwards,
 * so shared references come back as the same instance. Private fields are read and written
 * reflectively through InjectionUtil.
 */
package com.meltezo.android.app.mvp.ModelLayer;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.InjectionUtil;

public class AdvertisementsResult$$Parcelable
        implements Parcelable, ParcelWrapper<AdvertisementsResult>
{

    private AdvertisementsResult advertisementsResult;
    /**
     * Each top-level parcel starts a fresh identity collection, so keys are only meaningful within
     * one parcel.
     */
    public static final Creator<AdvertisementsResult$$Parcelable> CREATOR = new Creator<AdvertisementsResult$$Parcelable>() {
        @Override
        public AdvertisementsResult$$Parcelable createFromParcel(Parcel parcel) {
            return new AdvertisementsResult$$Parcelable(AdvertisementsResult$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public AdvertisementsResult$$Parcelable[] newArray(int size) {
            return new AdvertisementsResult$$Parcelable[size];
        }
    };

    public AdvertisementsResult$$Parcelable(AdvertisementsResult result) {
        advertisementsResult = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(advertisementsResult, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(AdvertisementsResult result, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // getKey returns -1 for an object not yet written. For a repeat, only its key goes into
        // the parcel.
        int identityHash = identityMap.getKey(result);
        if (identityHash != -1) {
            parcel.writeInt(identityHash);
        } else {
            parcel.writeInt(identityMap.put(result));
            // A size of -1 marks a null list, which keeps it distinct from an empty list written
            // as size 0.
            if (((List)result.advertisements) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(((List)result.advertisements).size());
                Iterator iterator = ((List)result.advertisements).iterator();
                while (iterator.hasNext()) {
                    Advertisement$$Parcelable.write((Advertisement)iterator.next(), parcel, flags, identityMap);
                }
            }

            // The nullable Boolean takes a presence int followed by a value int. For example, true
            // writes 1 then 1, false writes 1 then 0, and null writes only -1.
            if (InjectionUtil.getField(Boolean.class,AdvertisementsResult.class, result, "hasNearSearchFilters") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(InjectionUtil.getField(Boolean.class,AdvertisementsResult.class, result, "hasNearSearchFilters").booleanValue()?1:0);
            }
            // Parcel has no field names, so this write order must exactly match the order in which
            // read consumes the values.
            NewSearchFilters$$Parcelable.write(InjectionUtil.getField(NewSearchFilters.class,AdvertisementsResult.class, result, "newSearchFilters"), parcel, flags, identityMap);
        }
    }

    public static AdvertisementsResult read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identityKey = parcel.readInt();
        // A key that is still reserved belongs to an object whose construction has not finished,
        // so reading it again means an instance loop and it throws.
        if (identityMap.containsKey(identityKey)) {
            if (identityMap.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (AdvertisementsResult)identityMap.get(identityKey);
            }
        } else {
            // The new instance is registered before its fields are read, so nested references back
            // to it resolve to this same object.
            int uuid = identityMap.reserve();
            AdvertisementsResult result = new AdvertisementsResult();
            identityMap.put(uuid, result);
            ArrayList arrayList;
            int size = parcel.readInt();
            if (size < 0) {
                arrayList = null;
            } else {
                arrayList = new ArrayList(size);
                for (int i = 0; i < size; i++) arrayList.add(Advertisement$$Parcelable.read(parcel, identityMap));
            }
            result.advertisements = ((List<Advertisement> ) (arrayList));

            Boolean hasNearSearchFilters;
            // A negative presence marker means null. Otherwise the next int holds the value, and 1
            // means true.
            if (parcel.readInt() < 0) {
                hasNearSearchFilters = null;
            } else {
                hasNearSearchFilters = parcel.readInt()==1;
            }

            InjectionUtil.setField(AdvertisementsResult.class, result, "hasNearSearchFilters", hasNearSearchFilters);
            InjectionUtil.setField(AdvertisementsResult.class,result, "newSearchFilters", NewSearchFilters$$Parcelable.read(parcel, identityMap));
            // Maps the key read from the parcel to the finished object, so later occurrences of
            // that key return it.
            identityMap.put(identityKey, result);
            return result;
        }
    }

    @Override
    public AdvertisementsResult getParcel() {
        return advertisementsResult;
    }
}
