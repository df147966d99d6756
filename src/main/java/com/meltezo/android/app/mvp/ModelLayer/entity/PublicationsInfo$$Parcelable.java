/*
 * Wraps a PublicationsInfo for passing through an Android Parcel. writeToParcel and CREATOR each
 * begin a fresh IdentityCollection for the static write and read pair. After the identity int, the
 * only field, userPublications, is written and read through ParcelableConverter. An instance met
 * again within one pass is written as its id alone and read back as the same object.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltezo.android.app.base.ParcelableConverter;

import java.util.Collection;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublicationsInfo$$Parcelable
        implements Parcelable, ParcelWrapper<PublicationsInfo>
{

    private PublicationsInfo publicationsInfo$$0;

    public PublicationsInfo$$Parcelable(PublicationsInfo publicationsInfo$$2)
    {
        publicationsInfo$$0 = publicationsInfo$$2;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags)
    {
        write(publicationsInfo$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(PublicationsInfo publicationsInfo$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0)
    {
        // -1 means the object has not yet been written in this pass. A known object gets only its
        // id.
        int identity$$0 = identityMap$$0.getKey(publicationsInfo$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // The new id goes first, then the collection, and read consumes them in the same
            // order.
            parcel$$1.writeInt(identityMap$$0.put(publicationsInfo$$1));
            (new ParcelableConverter()).toParcel(((Collection) (publicationsInfo$$1.userPublications)), parcel$$1);
        }
    }

    public static PublicationsInfo read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // An id that is still reserved belongs to an instance that is still being built. A
            // reference back to it cannot be resolved, so reading stops with an exception.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((PublicationsInfo) identityMap$$1.get(identity$$1));
            }
        } else {
            // The reserved slot is filled before the collection is read, so any nested reference
            // sees this object as known. The id from the parcel is bound only after the collection
            // has been read.
            int key$$0 = identityMap$$1.reserve();
            PublicationsInfo publicationsInfo$$2 = new PublicationsInfo();
            identityMap$$1.put(key$$0, publicationsInfo$$2);
            // The converter's result is cast to Collection<UserPublication>. Its elements are
            // whatever toParcel wrote for this field.
            publicationsInfo$$2.userPublications = ((Collection<UserPublication>) (new ParcelableConverter().fromParcel(parcel$$2)));
            identityMap$$1.put(identity$$1, publicationsInfo$$2);
            return publicationsInfo$$2;
        }
    }

    public PublicationsInfo getParcel() {
        return publicationsInfo$$0;
    }

    public static final Creator<PublicationsInfo$$Parcelable> CREATOR = new Creator<PublicationsInfo$$Parcelable>() {


        public PublicationsInfo$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new PublicationsInfo$$Parcelable(PublicationsInfo$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }


        public PublicationsInfo$$Parcelable[] newArray(int size) {
            return new PublicationsInfo$$Parcelable[size];
        }

    };

}
