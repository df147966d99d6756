/*
 * Wraps a PersianDateTime so it can travel in an Android Parcel. It uses Parceler's identity map
 * so that an instance met twice in one write is stored only once. write puts an identity int
 * followed by six field ints, and read consumes them in the same order, so the two methods must
 * change together.
 */
package com.meltezo.android.app.util.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PersianDateTime$$Parcelable implements Parcelable, ParcelWrapper<com.meltezo.android.app.util.calendar.PersianDateTime> {

    /**
     * The wrapped value is set by the constructor or by CREATOR after read, and handed back by
     * getParcel.
     */
    private com.meltezo.android.app.util.calendar.PersianDateTime persianDateTime;

    public PersianDateTime$$Parcelable(com.meltezo.android.app.util.calendar.PersianDateTime persianDateTime) {
        this.persianDateTime = persianDateTime;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
            // A fresh identity map per top-level write means shared instances are detected only
            // within this one parcel.
            write(persianDateTime, parcel, flags, new IdentityCollection());
    }

    public static void write(com.meltezo.android.app.util.calendar.PersianDateTime persianDateTime, Parcel parcel, int flags, IdentityCollection identityMap) {
            // getKey returns -1 when this map has not yet seen the instance.
            int identity = identityMap.getKey(persianDateTime);
            if (identity != -1) {
                // For a back-reference only the key is written, and read resolves it to the object
                // it already rebuilt.
                parcel.writeInt(identity);
            } else {
                parcel.writeInt(identityMap.put(persianDateTime));
                // Field order month, hour, year, day, minute, second must match the reads in read
                // exactly.
                parcel.writeInt(persianDateTime.month);
                parcel.writeInt(persianDateTime.hour);
                parcel.writeInt(persianDateTime.year);
                parcel.writeInt(persianDateTime.day);
                parcel.writeInt(persianDateTime.minute);
                parcel.writeInt(persianDateTime.second);
            }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public com.meltezo.android.app.util.calendar.PersianDateTime getParcel() {
        return persianDateTime;
    }

    public static final Parcelable.Creator<com.meltezo.android.app.util.calendar.PersianDateTime$$Parcelable> CREATOR = new Parcelable.Creator<com.meltezo.android.app.util.calendar.PersianDateTime$$Parcelable>() {
        @Override
        public com.meltezo.android.app.util.calendar.PersianDateTime$$Parcelable createFromParcel(Parcel parcel) {
            return new com.meltezo.android.app.util.calendar.PersianDateTime$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.meltezo.android.app.util.calendar.PersianDateTime$$Parcelable[] newArray(int size) {
            return new com.meltezo.android.app.util.calendar.PersianDateTime$$Parcelable[size];
        }
    };

    public static com.meltezo.android.app.util.calendar.PersianDateTime read(Parcel parcel, IdentityCollection identityMap) {
            int identity = parcel.readInt();
            if (identityMap.containsKey(identity)) {
                // A key that is reserved but not yet filled means the instance is referenced while
                // it is still being built.
                if (identityMap.isReserved(identity)) {
                    throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
                }
                return (com.meltezo.android.app.util.calendar.PersianDateTime) identityMap.get(identity);
            }
            // The slot is reserved before the fields are read, so a nested reference to this
            // instance can be detected.
            int reservation = identityMap.reserve();
            com.meltezo.android.app.util.calendar.PersianDateTime persianDateTime = new com.meltezo.android.app.util.calendar.PersianDateTime();
            identityMap.put(reservation, persianDateTime);
            persianDateTime.month = parcel.readInt();
            persianDateTime.hour = parcel.readInt();
            persianDateTime.year = parcel.readInt();
            persianDateTime.day = parcel.readInt();
            persianDateTime.minute = parcel.readInt();
            persianDateTime.second = parcel.readInt();
            // Registers the finished object under the written identity, so later back-references
            // return this same instance.
            identityMap.put(identity, persianDateTime);
            return persianDateTime;
    }

}
