package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltezo.android.app.base.RealmListConverter;

import io.realm.q0;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for Advertisement. read must consume fields in exactly the order write emits
 * them: hrms, website, address, link, description, pubTimeStamp, postId, title, type, promoted,
 * adType, expired, favorite, contacts. favoriteInFlight is not included.
 */
public class Advertisement$$Parcelable
implements Parcelable,
ParcelWrapper<Advertisement> {
    private Advertisement advertisement$$0;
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
        int n = parcel.readInt();
        if (identityCollection.a(n)) {
            if (identityCollection.c(n)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (Advertisement)identityCollection.b(n);
        }
        int reservation = identityCollection.a();
        // Built through the no-arg constructor. Fields are then set through the Realm accessors,
        // not the builder.
        Advertisement object = new Advertisement();
        identityCollection.a(reservation, object);
        ((q0)object).realmSet$hrms(parcel.readInt() == 1);
        ((q0)object).realmSet$website(parcel.readString());
        ((q0)object).realmSet$address(parcel.readString());
        ((q0)object).realmSet$link(parcel.readString());
        ((q0)object).realmSet$description(parcel.readString());
        ((q0)object).realmSet$pubTimeStamp(parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong()));
        ((q0)object).realmSet$postId(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
        ((q0)object).realmSet$title(parcel.readString());
        ((q0)object).realmSet$type(parcel.readString());
        ((q0)object).realmSet$promoted(parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1));
        ((q0)object).realmSet$adType(parcel.readString());
        ((q0)object).realmSet$expired(parcel.readInt() == 1);
        ((q0)object).realmSet$favorite(parcel.readInt() == 1);
        ((q0)object).realmSet$contacts(new RealmListConverter<>().fromParcel(parcel));
        identityCollection.a(n, (Object)object);
        return object;
    }

    public static void write(Advertisement object, Parcel parcel, int n, IdentityCollection identityCollection) {
        // When identityCollection.a returns an index other than -1, only that index is written and
        // no fields follow. read then returns before reading any fields.
        if ((n = identityCollection.a(object)) != -1) {
            parcel.writeInt(n);
            return;
        }
        parcel.writeInt(identityCollection.b((Object)object));
        parcel.writeInt(((q0)object).realmGet$hrms() ? 1 : 0);
        parcel.writeString(((q0)object).realmGet$website());
        parcel.writeString(((q0)object).realmGet$address());
        parcel.writeString(((q0)object).realmGet$link());
        parcel.writeString(((q0)object).realmGet$description());
        // Nullable boxed fields use a marker int: -1 for null, otherwise 1 followed by the value.
        // read treats any negative marker as null. For promoted the value is a second int, 1
        // meaning true.
        if (((q0)object).realmGet$pubTimeStamp() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(((q0)object).realmGet$pubTimeStamp().longValue());
        }
        if (((q0)object).realmGet$postId() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(((q0)object).realmGet$postId().intValue());
        }
        parcel.writeString(((q0)object).realmGet$title());
        parcel.writeString(((q0)object).realmGet$type());
        if (((q0)object).realmGet$promoted() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(((q0)object).realmGet$promoted().booleanValue() ? 1 : 0);
        }
        parcel.writeString(((q0)object).realmGet$adType());
        parcel.writeInt(((q0)object).realmGet$expired() ? 1 : 0);
        parcel.writeInt(((q0)object).realmGet$favorite() ? 1 : 0);
        // Contacts go last, and RealmListConverter owns their encoding.
        new RealmListConverter<>().toParcel(((q0)object).realmGet$contacts(), parcel);
    }
}
