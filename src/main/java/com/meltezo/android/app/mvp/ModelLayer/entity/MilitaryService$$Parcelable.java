/*
 * Wraps a MilitaryService so Android can pass it through a Parcel and rebuild it afterwards.
 * CREATOR and writeToParcel each create a new IdentityCollection and delegate to the static read
 * and write. Callers can also share one collection across many objects, so an instance met twice
 * in one parcel is written once and then referenced by its number. The stream holds an identity
 * int, then des, then cod, and read must take them in that same order or the two strings come back
 * swapped.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;


public class MilitaryService$$Parcelable implements Parcelable, ParcelWrapper<MilitaryService> {

    private MilitaryService militaryService;

    public static final Creator<MilitaryService$$Parcelable> CREATOR = new Creator<MilitaryService$$Parcelable>() {
        @Override
        public MilitaryService$$Parcelable createFromParcel(Parcel parcel) {
            return new MilitaryService$$Parcelable(MilitaryService$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public MilitaryService$$Parcelable[] newArray(int size) {
            return new MilitaryService$$Parcelable[size];
        }
    };

    public MilitaryService$$Parcelable(MilitaryService militaryService) {
        this.militaryService = militaryService;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(militaryService, parcel, flags, new IdentityCollection());
    }

    public static void write(MilitaryService militaryService, Parcel parcel, int flags, IdentityCollection identityMap) {
        // An already written instance is referenced by its identity only
        int identity = identityMap.getKey(militaryService);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // Registering the instance before its fields are written gives it its identity, so any
            // later write of the same object in this collection emits only that int.
            parcel.writeInt(identityMap.put(militaryService));
            parcel.writeString(militaryService.des);
            parcel.writeString(militaryService.cod);

        }
    }

    public static MilitaryService read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity means the instance is still being built
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (MilitaryService) identityMap.get(identity);
        } else {
            // The fresh instance is stored under a reserved key before its fields are filled, so a
            // cyclic reference back to it is caught by the reserved check above and throws.
            int reservation = identityMap.reserve();
            MilitaryService militaryService = new MilitaryService();
            identityMap.put(reservation, militaryService);
            // des is read before cod, as write wrote them; any field added to write has to be read
            // here at the matching position.
            militaryService.des = parcel.readString();
            militaryService.cod = parcel.readString();
            identityMap.put(identity, militaryService);
            return militaryService;
        }
    }

    @Override
    public MilitaryService getParcel() {
        return militaryService;
    }

}
