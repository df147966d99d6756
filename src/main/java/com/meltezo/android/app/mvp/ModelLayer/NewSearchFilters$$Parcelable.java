/*
 * Writes a NewSearchFilters into an Android Parcel and rebuilds it, so it can be carried inside an
 * AdvertisementsResult. The identity key comes first, then the parameter entity through its own
 * parcelable helper, then the title string, and read consumes them in that order. Both private
 * fields are reached reflectively through InjectionUtil. The shared IdentityCollection lets a
 * repeated instance be written once and restored as the same object.
 */
package com.meltezo.android.app.mvp.ModelLayer;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity;
import com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity$$Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.InjectionUtil;

public class NewSearchFilters$$Parcelable
        implements Parcelable, ParcelWrapper<NewSearchFilters>
{

    private NewSearchFilters newSearchFilters;
    public static final Creator<NewSearchFilters$$Parcelable> CREATOR = new Creator<NewSearchFilters$$Parcelable>() {
        @Override
        public NewSearchFilters$$Parcelable createFromParcel(Parcel parcel) {
            return new NewSearchFilters$$Parcelable(NewSearchFilters$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public NewSearchFilters$$Parcelable[] newArray(int size) {
            return new NewSearchFilters$$Parcelable[size];
        }
    };

    public NewSearchFilters$$Parcelable(NewSearchFilters filters) {
        newSearchFilters = filters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(newSearchFilters, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(NewSearchFilters filters, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identityHash = identityMap.getKey(filters);
        // A value other than -1 means the object is already in this parcel, so only its key is
        // written.
        if (identityHash != -1) {
            parcel.writeInt(identityHash);
        } else {
            parcel.writeInt(identityMap.put(filters));
            // The parameter entity goes before the title, and read depends on that order.
            AdvertisementListParamEntity$$Parcelable.write(InjectionUtil.getField(AdvertisementListParamEntity.class,NewSearchFilters.class, filters, "paramEntity"), parcel, flags, identityMap);
            // writeString also accepts null, and readString returns null for it, so an unset title
            // survives the round trip.
            parcel.writeString(InjectionUtil.getField(String.class,NewSearchFilters.class, filters, "newSearchTitle"));
        }
    }

    public static NewSearchFilters read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identityKey = parcel.readInt();
        if (identityMap.containsKey(identityKey)) {
            // A reserved key means this object is still being built higher up the read chain, so
            // reading it again would loop and it throws.
            if (identityMap.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (NewSearchFilters)identityMap.get(identityKey);
            }
        } else {
            // The instance is registered before its fields are read, so a nested reference back to
            // it returns this object.
            int uuid = identityMap.reserve();
            NewSearchFilters filters = new NewSearchFilters();
            identityMap.put(uuid, filters);
            InjectionUtil.setField(NewSearchFilters.class,filters, "paramEntity", AdvertisementListParamEntity$$Parcelable.read(parcel, identityMap));
            InjectionUtil.setField(NewSearchFilters.class, filters, "newSearchTitle", parcel.readString());
            identityMap.put(identityKey, filters);
            return filters;
        }
    }

    @Override
    public NewSearchFilters getParcel() {
        return newSearchFilters;
    }
}
