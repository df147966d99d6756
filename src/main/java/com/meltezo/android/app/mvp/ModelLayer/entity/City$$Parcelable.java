/*
 * Wraps a City so Android can pass it through a Parcel, with Parceler's identity tracking so one
 * City written twice in the same parcel comes back as one instance. writeToParcel and the Creator
 * each start a fresh identity collection and then delegate to the static write and read. Those two
 * must handle the fields in the same order: identity id, province flag and value, name, cod.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class City$$Parcelable
    implements Parcelable, ParcelWrapper<City>
{

    /**
     * Android finds this public static field by name to rebuild the wrapper; createFromParcel
     * reads the City and wraps it.
     */
    public static final android.os.Parcelable.Creator<City$$Parcelable> CREATOR = new android.os.Parcelable.Creator<City$$Parcelable>() {


        public City$$Parcelable createFromParcel(Parcel parcel) {
            return new City$$Parcelable(City$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        public City$$Parcelable[] newArray(int size) {
            return new City$$Parcelable[size] ;
        }

    }
    ;
    private City city$$0 ;

    public City$$Parcelable(City city) {
        city$$0 = city;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(city$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(City city, Parcel parcel, int flags, org.parceler.IdentityCollection identity) {
        int id;
        id = identity.getKey(city);
        // A City already in this collection is written as its id alone, and the reader returns the
        // instance it built earlier.
        if (id!= -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(identity.put(city));
            // Null is encoded as a -1 flag with no value; otherwise flag 1 then the int, e.g.
            // provinceCod 5 writes 1, 5.
            if (city.provinceCod == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(((int) city.provinceCod));
            }
            parcel.writeString(city.name);
            parcel.writeInt(((int) city.cod));
        }
    }

    public static City read(Parcel parcel, org.parceler.IdentityCollection identity) {
        Integer integer = null;
        int id = parcel.readInt();
        if (identity.containsKey(id)) {
            if (identity.isReserved(id)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((City) identity.get(id));
        }
        int id0 = identity.reserve();
        City city = new City();
        identity.put(id0, city);
        if (parcel.readInt() < 0) {
            integer = null;
        } else {
            integer = Integer.valueOf(parcel.readInt());
        }
        city.provinceCod = integer;
        city.name = parcel.readString();
        city.cod = parcel.readInt();
        identity.put(id, city);
        return city;
    }

    public City getParcel() {
        return city$$0;
    }

}
