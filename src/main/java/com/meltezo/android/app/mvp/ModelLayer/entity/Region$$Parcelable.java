/*
 * Wraps a Region for transfer through an Android Parcel, with Parceler's IdentityCollection
 * mapping each Region instance to an integer key. writeToParcel passes the wrapped object to the
 * static write, and CREATOR rebuilds it through the static read. Each starts a fresh identity map,
 * so shared references are only recognised within one parcel. read must consume the layout in the
 * order write produced it: key, name, then id, cityId and provinceId. priority is not written, so
 * a rebuilt Region has priority 0.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Region$$Parcelable
    implements Parcelable, ParcelWrapper<Region>
{

    private Region region$$0;
    public final static Region$$Parcelable.Creator<Region$$Parcelable> CREATOR = new Creator<Region$$Parcelable>() {


        public Region$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Region$$Parcelable(Region$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        public Region$$Parcelable[] newArray(int size) {
            return new Region$$Parcelable[size] ;
        }

    }
    ;

    public Region$$Parcelable(Region region$$2) {
        region$$0 = region$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(region$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static Region read(Parcel parcel$$2, IdentityCollection identityMap$$0) {
        int int$$0 = parcel$$2 .readInt();
        // A known key returns the Region already rebuilt from this parcel. A key that is still
        // reserved means that Region is still being built, so reading aborts as a cycle.
        if (identityMap$$0 .containsKey(int$$0)) {
            if (identityMap$$0 .isReserved(int$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Region) identityMap$$0 .get(int$$0);
        }
        // The object is stored under a reserved slot before its fields are read, and again under
        // the parcel's key once it is complete.
        int this$$0 = identityMap$$0 .reserve();
        Region region$$1 = new Region();
        identityMap$$0 .put(this$$0, region$$1);
        region$$1.name = parcel$$2 .readString();
        int int$$1 = parcel$$2 .readInt();
        // Each Integer field is preceded by a marker int. A negative marker means null and no
        // value follows; otherwise the next int is the value.
        if (int$$1 < 0) {
            region$$1.id = ((Integer) null);
        } else {
            region$$1.id = ((Integer) parcel$$2 .readInt());
        }
        int int$$2 = parcel$$2 .readInt();
        if (int$$2 < 0) {
            region$$1.cityId = ((Integer) null);
        } else {
            region$$1.cityId = ((Integer) parcel$$2 .readInt());
        }
        int int$$3 = parcel$$2 .readInt();
        if (int$$3 < 0) {
            region$$1.provinceId = ((Integer) null);
        } else {
            region$$1.provinceId = ((Integer) parcel$$2 .readInt());
        }
        identityMap$$0 .put(int$$0, region$$1);
        return region$$1;
    }

    public static void write(Region region$$3, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
        int int$$1 = identityMap$$1 .getKey(region$$3);
        // An object already written in this pass is emitted only as its key, and its fields are
        // not repeated.
        if (int$$1 != -1) {
            parcel$$3 .writeInt(int$$1);
        } else {
            int$$1 = identityMap$$1 .put(region$$3);
            parcel$$3 .writeInt(int$$1);
            parcel$$3 .writeString(region$$3.name);
            // For id 7, cityId null and provinceId 3, the ints after the name are 1, 7, -1, 1, 3.
            if (region$$3.id == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(1);
                parcel$$3 .writeInt(region$$3.id);
            }
            if (region$$3.cityId == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(1);
                parcel$$3 .writeInt(region$$3.cityId);
            }
            if (region$$3.provinceId == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(1);
                parcel$$3 .writeInt(region$$3.provinceId);
            }
        }
    }

    @Override
    public Region getParcel() {
        return region$$0;
    }

}
