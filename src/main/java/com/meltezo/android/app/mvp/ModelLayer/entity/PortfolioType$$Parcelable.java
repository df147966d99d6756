/*
 * Lets a PortfolioType travel inside an Android Parcel, in the same way as the other wrappers. The
 * identity int comes first, followed by the compiled regex as a Serializable, then name, pattern
 * and logo as strings, then the id as a null flag with an optional value. read must use exactly
 * this order, and repeated references within one pass come back as the same instance.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.regex.Pattern;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PortfolioType$$Parcelable
    implements Parcelable, ParcelWrapper<PortfolioType>
{

    private PortfolioType portfolioType;
    public final static Creator<PortfolioType$$Parcelable> CREATOR = new Creator<PortfolioType$$Parcelable>() {


        @Override
        public PortfolioType$$Parcelable createFromParcel(Parcel parcel) {
            return new PortfolioType$$Parcelable(PortfolioType$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public PortfolioType$$Parcelable[] newArray(int size) {
            return new PortfolioType$$Parcelable[size] ;
        }

    }
    ;
;

    public PortfolioType$$Parcelable(PortfolioType portfolioType) {
        this.portfolioType = portfolioType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        PortfolioType$$Parcelable.write(portfolioType, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(PortfolioType portfolioType, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // A result of -1 means this object has not been written yet in the current pass.
        int identity = identityMap .getKey(portfolioType);
        if (identity != -1) {
            // already written: only the reference id goes into the parcel
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(portfolioType));
            // The compiled Pattern is written as a Serializable, and its source text goes
            // separately as the pattern string below.
            parcel .writeSerializable(portfolioType.regex);
            parcel .writeString(portfolioType.name);
            parcel .writeString(portfolioType.pattern);
            parcel .writeString(portfolioType.logo);
            // -1 marks a null id
            if (portfolioType.id == null) {
                parcel .writeInt(-1);
            } else {
                // A non-negative flag tells read that a second int holding the id follows.
                parcel .writeInt(1);
                parcel .writeInt(portfolioType.id);
            }
        }
    }

    public static PortfolioType read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        PortfolioType result;
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((PortfolioType) identityMap .get(identity));
        }
        // The empty object is stored under a reserved slot before its fields are read, so a
        // reference back to it while it is still being built throws instead of recursing.
        int reservation = identityMap .reserve();
        PortfolioType portfolioType = new PortfolioType();
        identityMap .put(reservation, portfolioType);
        portfolioType.regex = ((Pattern) parcel .readSerializable());
        portfolioType.name = parcel .readString();
        portfolioType.pattern = parcel .readString();
        portfolioType.logo = parcel .readString();
        // One int is read as the null flag, and only when it is not negative is a second int read
        // as the id, matching the one or two ints that write emits. For example, 1 then 42 gives
        // id 42, while -1 gives null and reads nothing more.
        Integer id = ((parcel .readInt() < 0)?null:parcel .readInt());
        portfolioType.id = id;
        PortfolioType built = portfolioType;
        // Recording the object under its parcel id lets later references to that id return this
        // instance.
        identityMap .put(identity, built);
        result = built;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PortfolioType getParcel() {
        return portfolioType;
    }

}
