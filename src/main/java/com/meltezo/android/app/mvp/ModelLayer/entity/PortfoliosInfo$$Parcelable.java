/*
 * Lets a PortfoliosInfo travel inside an Android Parcel. Its one field, the collection of
 * UserPortfolio, is handed whole to ParcelableConverter after the identity int. read rebuilds the
 * holder, takes the collection back through the same converter type, and returns the earlier
 * instance when an id repeats within one pass.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltezo.android.app.base.ParcelableConverter;

import java.util.Collection;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PortfoliosInfo$$Parcelable
    implements Parcelable, ParcelWrapper<PortfoliosInfo>
{

    private PortfoliosInfo portfoliosInfo;
    /**
     * Android finds this public static field by name when it rebuilds the wrapper.
     */
    public final static Creator<PortfoliosInfo$$Parcelable> CREATOR = new Creator<PortfoliosInfo$$Parcelable>() {


        @Override
        public PortfoliosInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new PortfoliosInfo$$Parcelable(PortfoliosInfo$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public PortfoliosInfo$$Parcelable[] newArray(int size) {
            return new PortfoliosInfo$$Parcelable[size] ;
        }

    }
    ;
;

    public PortfoliosInfo$$Parcelable(PortfoliosInfo portfoliosInfo) {
        this.portfoliosInfo = portfoliosInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        PortfoliosInfo$$Parcelable.write(portfoliosInfo, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(final PortfoliosInfo portfoliosInfo, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // -1 means this holder has not been written yet in the current pass.
        int identity = identityMap .getKey(portfoliosInfo);
        if (identity != -1) {
            // already written: only the reference id goes into the parcel
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(portfoliosInfo));
            // The identity int is written before the collection because read takes the id first.
            // ParcelableConverter then writes the whole collection, with the element type fixed by
            // its type argument.
            new ParcelableConverter<Collection<com.meltezo.android.app.mvp.ModelLayer.entity.UserPortfolio>>().toParcel(portfoliosInfo.userPortfolios, parcel);
        }
    }

    public static PortfoliosInfo read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        PortfoliosInfo result;
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((PortfoliosInfo) identityMap .get(identity));
        }
        // The holder is stored under a reserved slot before its collection is read, so a loop back
        // to it throws instead of recursing.
        int reservation = identityMap .reserve();
        PortfoliosInfo portfoliosInfo = new PortfoliosInfo();
        identityMap .put(reservation, portfoliosInfo);
        // Reading must use the same converter type that write used, or the collection cannot be
        // read back.
        portfoliosInfo.userPortfolios = new ParcelableConverter<Collection<com.meltezo.android.app.mvp.ModelLayer.entity.UserPortfolio>>().fromParcel(parcel);
        PortfoliosInfo built = portfoliosInfo;
        identityMap .put(identity, built);
        result = built;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PortfoliosInfo getParcel() {
        return portfoliosInfo;
    }

}
