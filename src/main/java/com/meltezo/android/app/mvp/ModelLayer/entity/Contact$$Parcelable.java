/*
 * Lets a Contact travel through an Android Parcel: the wrapper holds one Contact, and the static
 * write and read encode it as an identity id followed by text then type. A fresh identity
 * collection for each top-level write or read means repeated references are shared only within
 * that one parcel.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Contact$$Parcelable
    implements Parcelable, ParcelWrapper<Contact>
{

    public final static Parcelable.Creator<Contact$$Parcelable> CREATOR = new Creator<Contact$$Parcelable>() {


        public Contact$$Parcelable createFromParcel(Parcel parcel) {
            return new Contact$$Parcelable(Contact$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        public Contact$$Parcelable[] newArray(int size) {
            return new Contact$$Parcelable[size] ;
        }

    }
    ;
    private Contact contact$$0 ;

    public Contact$$Parcelable(Contact contact) {
        contact$$0 = contact;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(contact$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(Contact contact, Parcel parcel, int flags, org.parceler.IdentityCollection identity) {
        int id;
        id = identity.getKey(contact);
        // Any id other than -1 means this Contact was already written, so only its id goes out.
        if (id!= -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(identity.put(contact));
            parcel.writeString(contact.text);
            parcel.writeInt(((int) contact.type));
        }
    }

    public static Contact read(Parcel parcel, org.parceler.IdentityCollection identity) {
        int id = parcel.readInt();
        // A known id returns the instance built earlier; if that id is still reserved, the object
        // is mid-construction and reading stops with an exception.
        if (identity.containsKey(id)) {
            if (identity.isReserved(id)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Contact) identity.get(id));
        }
        int id0 = identity.reserve();
        Contact contact = new Contact();
        identity.put(id0, contact);
        // Must read text before type, matching the write order.
        contact.text = parcel.readString();
        contact.type = parcel.readInt();
        identity.put(id, contact);
        return contact;
    }

    public Contact getParcel() {
        return contact$$0;
    }

}
