/*
 * Wraps a NotifiedAdsResult for an Android Parcel, using Parceler's IdentityCollection to share
 * instances across one write or read pass. write emits an identity key, then the ad list, the
 * nullable near-filters flag and the nested new search filters, passing ads and filters to their
 * own wrappers with the same map; read consumes values in exactly that order. Private fields are
 * reached by name through InjectionUtil, while the package-private ad list is accessed directly.
 * CREATOR rebuilds a wrapper from a parcel with a fresh identity map.
 */
package com.meltezo.android.app.mvp.ModelLayer;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltezo.android.app.mvp.ModelLayer.entity.NotifiedAd$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NotifiedAdsResult$$Parcelable
    implements Parcelable, ParcelWrapper<com.meltezo.android.app.mvp.ModelLayer.NotifiedAdsResult>
{

    private com.meltezo.android.app.mvp.ModelLayer.NotifiedAdsResult notifiedAdsResult;

    public NotifiedAdsResult$$Parcelable(com.meltezo.android.app.mvp.ModelLayer.NotifiedAdsResult result) {
        notifiedAdsResult = result;
    }

    @SuppressWarnings({
        "unchecked",
        "CloneDoesntCallSuperClone",
        "CloneDoesntDeclareCloneNotSupportedException"
    })
    public void writeToParcel(Parcel parcel, int flags) {
        // A new map per top-level call means identity sharing spans only this one parcel write.
        write(notifiedAdsResult, parcel, flags, new IdentityCollection());
    }

    public static void write(com.meltezo.android.app.mvp.ModelLayer.NotifiedAdsResult result, Parcel parcel, int flags, IdentityCollection identityMap) {
        // An instance already written in this pass is emitted as its key alone, so shared or
        // cyclic references are not serialized twice.
        int key = identityMap .getKey(result);
        if (key != -1) {
            parcel .writeInt(key);
        } else {
            // put assigns the next key to this instance before its fields are written, so nested
            // references back to it take the branch above.
            parcel .writeInt(identityMap .put(result));
            // The list becomes a size followed by that many ad records, or -1 for null; two ads
            // give 2, ad, ad, and an empty list gives 0.
            if (result .advertisements == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(result .advertisements.size());
                for (com.meltezo.android.app.mvp.ModelLayer.entity.NotifiedAd ad : result .advertisements) {
                    NotifiedAd$$Parcelable.write(ad, parcel, flags, identityMap);
                }
            }
            // A nullable Boolean takes a presence marker: -1 for null, or 1 followed by 1 or 0;
            // read checks only the marker's sign.
            if (InjectionUtil.<Boolean> getField(Boolean.class, com.meltezo.android.app.mvp.ModelLayer.NotifiedAdsResult.class, result, "hasNearSearchFilters") == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(InjectionUtil.<Boolean> getField(Boolean.class, com.meltezo.android.app.mvp.ModelLayer.NotifiedAdsResult.class, result, "hasNearSearchFilters")?1 :0);
            }
            // Written last, so read must consume the filters after the flag.
            NewSearchFilters$$Parcelable.write(InjectionUtil.<com.meltezo.android.app.mvp.ModelLayer.NewSearchFilters> getField(com.meltezo.android.app.mvp.ModelLayer.NewSearchFilters.class, com.meltezo.android.app.mvp.ModelLayer.NotifiedAdsResult.class, result, "newSearchFilters"), parcel, flags, identityMap);
        }
    }

    @SuppressWarnings("CloneDoesntDeclareCloneNotSupportedException")
    public com.meltezo.android.app.mvp.ModelLayer.NotifiedAdsResult getParcel() {
        return notifiedAdsResult;
    }

    @SuppressWarnings("hiding")
    public final static Parcelable.Creator<com.meltezo.android.app.mvp.ModelLayer.NotifiedAdsResult$$Parcelable > CREATOR = new Parcelable.Creator<com.meltezo.android.app.mvp.ModelLayer.NotifiedAdsResult$$Parcelable> () {


        @SuppressWarnings({
            "unchecked",
            "CloneDoesntCallSuperClone",
            "CloneDoesntDeclareCloneNotSupportedException"
        })
        public com.meltezo.android.app.mvp.ModelLayer.NotifiedAdsResult$$Parcelable createFromParcel(Parcel parcel) {
            return new com.meltezo.android.app.mvp.ModelLayer.NotifiedAdsResult$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @SuppressWarnings({
            "unchecked",
            "CloneDoesntCallSuperClone",
            "CloneDoesntDeclareCloneNotSupportedException"
        })
        public com.meltezo.android.app.mvp.ModelLayer.NotifiedAdsResult$$Parcelable[] newArray(int size) {
            return new com.meltezo.android.app.mvp.ModelLayer.NotifiedAdsResult$$Parcelable[size];
        }
    }
    ;

    @SuppressWarnings("unchecked")
    public static com.meltezo.android.app.mvp.ModelLayer.NotifiedAdsResult read(Parcel parcel, IdentityCollection identityMap) {
        // The first int is the identity key from write, either a fresh key or one seen earlier in
        // this pass.
        int key = parcel .readInt();
        if (identityMap .containsKey(key)) {
            // A key that is reserved but not yet filled means the parcel points back to an object
            // still being built, which this reader cannot satisfy.
            if (identityMap .isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.meltezo.android.app.mvp.ModelLayer.NotifiedAdsResult)identityMap .get(key);
        }
        // The empty result is registered before its fields are read, so nested records that point
        // back to it get this same instance.
        int reservation = identityMap .reserve();
        com.meltezo.android.app.mvp.ModelLayer.NotifiedAdsResult result = new com.meltezo.android.app.mvp.ModelLayer.NotifiedAdsResult();
        identityMap .put(reservation, result);
        int listSize = parcel .readInt();
        List<com.meltezo.android.app.mvp.ModelLayer.entity.NotifiedAd> list;
        // A negative size restores null rather than an empty list, keeping null and empty
        // distinct.
        if (listSize < 0) {
            list = null;
        } else {
            list = new ArrayList<com.meltezo.android.app.mvp.ModelLayer.entity.NotifiedAd>(listSize);
            for (int i = 0; i < listSize; i++) {
                list .add(NotifiedAd$$Parcelable.read(parcel, identityMap));
            }
        }
        result .advertisements = list;
        Boolean hasNearSearchFilters;
        if (parcel .readInt() < 0) {
            hasNearSearchFilters = null;
        } else {
            // Reached only when the marker is not negative; a second int of 1 means true, any
            // other value false.
            hasNearSearchFilters = parcel .readInt() == 1;
        }
        InjectionUtil.setField(com.meltezo.android.app.mvp.ModelLayer.NotifiedAdsResult.class, result, "hasNearSearchFilters", hasNearSearchFilters);
        // Order must match write: list, flag, then filters; reordering either side shifts every
        // later value.
        InjectionUtil.setField(com.meltezo.android.app.mvp.ModelLayer.NotifiedAdsResult.class, result, "newSearchFilters", NewSearchFilters$$Parcelable.read(parcel, identityMap));
        // Registration under the parcel's key lets later occurrences of that key return this
        // object.
        identityMap .put(key, result);
        return result;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    public int describeContents() {
        return 0;
    }

}
