/*
 * Copies an Advertisement into an Android Parcel and rebuilds it from one, wrapping the object so
 * it can be passed wherever a Parcelable is expected. Both directions go through the static write
 * and read methods, which share an org.parceler IdentityCollection: write gives each object an
 * index and, when the same object comes up again, writes only that index, and read uses the index
 * to hand back the instance it already built. Read must consume values in exactly the order write
 * emits them. Each nullable boxed field is preceded by a marker int, -1 for null or 1 for present.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltezo.android.app.base.RealmListConverter;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Advertisement$$Parcelable
implements Parcelable,
ParcelWrapper<Advertisement> {
    /**
     * The wrapped advertisement, returned by getParcel and serialized by writeToParcel.
     */
    private Advertisement advertisement$$0;
    /**
     * Android calls this creator to rebuild the wrapper; each call starts a fresh
     * IdentityCollection, so indices resolve only within a single parcel.
     */
    public static final Parcelable.Creator<Advertisement$$Parcelable> CREATOR = new Parcelable.Creator<Advertisement$$Parcelable>(){

        @Override
        public Advertisement$$Parcelable createFromParcel(Parcel parcel) {
            return new Advertisement$$Parcelable(Advertisement$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Advertisement$$Parcelable[] newArray(int n) {
            return new Advertisement$$Parcelable[n];
        }
    };

    public Advertisement$$Parcelable(Advertisement object) {
        this.advertisement$$0 = object;
    }

    @Override
    public int describeContents() {
        // Zero, so no special contents such as file descriptors are flagged for this parcel.
        return 0;
    }

    @Override
    public Advertisement getParcel() {
        return this.advertisement$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        Advertisement$$Parcelable.write(this.advertisement$$0, parcel, n, new IdentityCollection());
    }

    public static Advertisement read(Parcel parcel, IdentityCollection identityCollection) {
        // The identity index comes first, before any field, because write emits it first.
        int n = parcel.readInt();
        if (identityCollection.containsKey(n)) {
            // A key that is reserved but not yet filled means the object is still being built when
            // it is referenced again, so reading stops with an exception.
            if (identityCollection.isReserved(n)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (Advertisement)identityCollection.get(n);
        }
        // The new instance is stored under its reservation before any field is read, so later
        // lookups of that slot find an object.
        int reservation = identityCollection.reserve();
        Advertisement object = new Advertisement();
        identityCollection.put(reservation, object);
        // Booleans travel as ints, and any value other than 1 reads as false.
        object.hrms = parcel.readInt() == 1;
        object.website = parcel.readString();
        object.address = parcel.readString();
        object.link = parcel.readString();
        object.description = parcel.readString();
        // The marker int is read first, and a negative marker yields null without reading a value,
        // matching write's lone -1; a present timestamp of 1500000000000 arrives as the int 1
        // followed by that long.
        object.pubTimeStamp = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        object.postId = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        object.title = parcel.readString();
        object.type = parcel.readString();
        // A present promoted value takes two ints, the marker 1 and then 1 or 0 for the value
        // itself.
        object.promoted = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
        object.adType = parcel.readString();
        object.expired = parcel.readInt() == 1;
        object.favorite = parcel.readInt() == 1;
        // Contacts come last and are delegated to RealmListConverter, which must read exactly what
        // its toParcel wrote.
        object.contacts = new RealmListConverter<Contact>().fromParcel(parcel);
        // The object is also stored under the index read from the parcel, so a repeated reference
        // to n returns this instance.
        identityCollection.put(n, (Object)object);
        return object;
    }

    public static void write(Advertisement object, Parcel parcel, int n, IdentityCollection identityCollection) {
        // When identityCollection.getKey returns an index other than -1, only that index is written and
        // no fields follow. read then returns before reading any fields.
        if ((n = identityCollection.getKey(object)) != -1) {
            parcel.writeInt(n);
            return;
        }
        // put returns the new index, which is written first so that read can key on it.
        parcel.writeInt(identityCollection.put((Object)object));
        parcel.writeInt(object.hrms ? 1 : 0);
        parcel.writeString(object.website);
        parcel.writeString(object.address);
        parcel.writeString(object.link);
        parcel.writeString(object.description);
        if (object.pubTimeStamp == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(object.pubTimeStamp.longValue());
        }
        if (object.postId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(object.postId.intValue());
        }
        parcel.writeString(object.title);
        parcel.writeString(object.type);
        if (object.promoted == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(object.promoted.booleanValue() ? 1 : 0);
        }
        parcel.writeString(object.adType);
        parcel.writeInt(object.expired ? 1 : 0);
        parcel.writeInt(object.favorite ? 1 : 0);
        // Contacts are written last, mirroring the end of read.
        new RealmListConverter<Contact>().toParcel(object.contacts, parcel);
    }
}
