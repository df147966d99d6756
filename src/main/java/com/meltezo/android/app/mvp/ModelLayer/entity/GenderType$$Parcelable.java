/*
 * Moves a GenderType through an Android Parcel with the Parceler runtime. writeToParcel and
 * CREATOR each open a fresh IdentityCollection and call the static write and read, which other
 * wrappers can reuse with a shared map. The first time an instance is seen, write emits a new
 * integer id followed by des then cod. A repeat emits only the existing id, and read returns the
 * instance it built for that id.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GenderType$$Parcelable implements Parcelable, ParcelWrapper<GenderType> {

	private com.meltezo.android.app.mvp.ModelLayer.entity.GenderType genderType$$0;

	public GenderType$$Parcelable(com.meltezo.android.app.mvp.ModelLayer.entity.GenderType genderType$$0) {
		this.genderType$$0 = genderType$$0;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel$$2, int flags) {
		write(genderType$$0, parcel$$2, flags, new IdentityCollection());
	}

	public static void write(com.meltezo.android.app.mvp.ModelLayer.entity.GenderType genderType$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
		// A result of -1 means the instance is new to this map and takes the full write.
		int identity$$1 = identityMap$$1.getKey(genderType$$1);
		if (identity$$1 != -1) {
			parcel$$3.writeInt(identity$$1);
		} else {
			parcel$$3.writeInt(identityMap$$1.put(genderType$$1));
			parcel$$3.writeString(genderType$$1.des);
			// read takes des before cod; changing the order on one side only would swap the two
			// strings.
			parcel$$3.writeString(genderType$$1.cod);
		}
	}

	@SuppressWarnings("unchecked")
	public com.meltezo.android.app.mvp.ModelLayer.entity.GenderType getParcel() {
		return genderType$$0;
	}

	public static final Parcelable.Creator<GenderType$$Parcelable> CREATOR = new Parcelable.Creator<GenderType$$Parcelable>() {
		@Override
		public GenderType$$Parcelable createFromParcel(Parcel parcel$$0) {
			return new GenderType$$Parcelable(read(parcel$$0, new IdentityCollection()));
		}

		@Override
		public GenderType$$Parcelable[] newArray(int size) {
			return new GenderType$$Parcelable[size];
		}
	};

	public static com.meltezo.android.app.mvp.ModelLayer.entity.GenderType read(Parcel parcel$$1, IdentityCollection identityMap$$0) {
		int identity$$0 = parcel$$1.readInt();
		// A known id returns the earlier instance. A hit for which isReserved(identity$$0) holds aborts
		// with ParcelerRuntimeException instead.
		if (identityMap$$0.containsKey(identity$$0)) {
			if(identityMap$$0.isReserved(identity$$0)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			 return (com.meltezo.android.app.mvp.ModelLayer.entity.GenderType) identityMap$$0.get(identity$$0);
		}
		// A fresh object is registered under a reserved key before its strings are read, then
		// stored under the id from the parcel, so later references to that id resolve to it.
		int identity$$2 = identityMap$$0.reserve();
		com.meltezo.android.app.mvp.ModelLayer.entity.GenderType genderType$$2 = new com.meltezo.android.app.mvp.ModelLayer.entity.GenderType();
		identityMap$$0.put(identity$$2, genderType$$2);
		genderType$$2.des = parcel$$1.readString();
		genderType$$2.cod = parcel$$1.readString();
		identityMap$$0.put(identity$$0, genderType$$2);
		return genderType$$2;
	}

}
