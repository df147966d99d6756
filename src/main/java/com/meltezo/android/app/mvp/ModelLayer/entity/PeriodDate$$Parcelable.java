/*
 * Lets a PeriodDate travel inside an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * each start a fresh IdentityCollection and pass it to the static write and read, which other
 * wrappers can also call with a collection they share. Each new object goes in as an identity int,
 * then month, then year, and read takes the ints back in that same order. An object met a second
 * time in the same pass is written as its identity int alone, and read then returns the instance
 * it has already built for that id.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PeriodDate$$Parcelable
    implements Parcelable, ParcelWrapper<PeriodDate>
{

    /**
     * The wrapped object; getParcel returns it unchanged.
     */
    private PeriodDate periodDate;
    /**
     * Android finds this public static field by name when it rebuilds the wrapper from a Parcel.
     */
    public final static Creator<PeriodDate$$Parcelable> CREATOR = new Creator<PeriodDate$$Parcelable>() {


        @Override
        public PeriodDate$$Parcelable createFromParcel(Parcel parcel) {
            return new PeriodDate$$Parcelable(PeriodDate$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public PeriodDate$$Parcelable[] newArray(int size) {
            return new PeriodDate$$Parcelable[size] ;
        }

    }
    ;
;

    public PeriodDate$$Parcelable(PeriodDate periodDate) {
        this.periodDate = periodDate;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        PeriodDate$$Parcelable.write(periodDate, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(PeriodDate periodDate, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // getKey gives -1 when this object has not yet been written in the current pass.
        int identity = identityMap .getKey(periodDate);
        if (identity != -1) {
            // already written: only the reference id goes into the parcel
            parcel .writeInt(identity);
        } else {
            // put assigns the object a new key, and that key is written ahead of the fields so
            // read can take it first.
            parcel .writeInt(identityMap .put(periodDate));
            parcel .writeInt(periodDate.month);
            parcel .writeInt(periodDate.year);
        }
    }

    public static PeriodDate read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        PeriodDate result;
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((PeriodDate) identityMap .get(identity));
        }
        // Reserving a slot and storing the still-empty object under it marks the object as being
        // built, so a reference back to a reserved id makes the check above throw instead of
        // looping forever.
        int reservation = identityMap .reserve();
        PeriodDate periodDate = new PeriodDate();
        identityMap .put(reservation, periodDate);
        periodDate.month = parcel .readInt();
        periodDate.year = parcel .readInt();
        PeriodDate built = periodDate;
        // Storing the object under the id read from the parcel lets later references to that id in
        // the same pass return this same instance.
        identityMap .put(identity, built);
        result = built;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PeriodDate getParcel() {
        return periodDate;
    }

}
