/*
 * Writes a Certificate into an Android Parcel and rebuilds it from one, as an identity number
 * followed by the name string. The CREATOR and writeToParcel each start a fresh
 * IdentityCollection. The static write and read instead take a shared one, so an instance already
 * met in the same pass travels as a bare id.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

public class Certificate$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<Certificate> {
    private Certificate certificate;

    public static final Parcelable.Creator<Certificate$$Parcelable> CREATOR = new Parcelable.Creator<Certificate$$Parcelable>() {
				@Override
		public Certificate$$Parcelable createFromParcel(Parcel parcel) {
		    return new Certificate$$Parcelable(Certificate$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
		}

				@Override
		public Certificate$$Parcelable[] newArray(int size) {
		    return new Certificate$$Parcelable[size];
		}
    };

    public Certificate$$Parcelable(Certificate certificate) {
		this.certificate = certificate;
    }

				@Override
    public void writeToParcel(Parcel parcel, int flags) {
	write(certificate, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(Certificate certificate, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
	int identity = identityMap.getKey(certificate);
	// The instance was already written in this pass, so only its id goes out, and read will hand
	// back the instance it built for that id.
	if (identity != -1) {
	    parcel.writeInt(identity);
	} else {
	    // On first sight the instance is registered and its new id is written, then its name. Read
	    // must consume the same int and then the string, in that order.
	    parcel.writeInt(identityMap.put(certificate));
	    parcel.writeString(certificate.name);
	}
    }

				@Override
    public int describeContents() {
	return 0;
    }

				@Override
    public Certificate getParcel() {
	return certificate;
    }

    public static Certificate read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
	int identity = parcel.readInt();
	if (identityMap.containsKey(identity)) {
	    // A reserved id belongs to an instance that is still being built further up the stack, so
	    // it cannot be returned yet.
	    if (identityMap.isReserved(identity)) {
		throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
	    }
	    return (Certificate) identityMap.get(identity);
	} else {
	    // The empty instance is stored under a reserved slot before its name is read, so a nested
	    // reference is caught as a loop. It is then filed under the id read from the parcel.
	    int reservation = identityMap.reserve();
	    Certificate certificate = new Certificate();
	    identityMap.put(reservation, certificate);
	    certificate.name = parcel.readString();
	    identityMap.put(identity, certificate);
	    return certificate;
	}
    }
}
