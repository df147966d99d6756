/*
 * Moves a Favorite through an Android Parcel with the Parceler runtime. The static write emits an
 * integer id, then nests the advertisement through Advertisement$$Parcelable.write with the same
 * IdentityCollection, then the long id; read consumes the same sequence in the same order. Because
 * one map is passed through the nesting, an advertisement already written in this pass is emitted
 * as its id alone and restored as the shared instance.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Favorite$$Parcelable implements Parcelable, ParcelWrapper<Favorite> {

	private com.meltezo.android.app.mvp.ModelLayer.entity.Favorite favorite$$0;

	public Favorite$$Parcelable(com.meltezo.android.app.mvp.ModelLayer.entity.Favorite favorite$$0) {
		this.favorite$$0 = favorite$$0;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel$$2, int flags) {
		write(favorite$$0, parcel$$2, flags, new IdentityCollection());
	}

	public static void write(com.meltezo.android.app.mvp.ModelLayer.entity.Favorite favorite$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
		int identity$$1 = identityMap$$1.getKey(favorite$$1);
		if (identity$$1 != -1) {
			parcel$$3.writeInt(identity$$1);
		} else {
			parcel$$3.writeInt(identityMap$$1.put(favorite$$1));
			// Must precede writeLong, because read takes the advertisement's data before the id;
			// swapping either side shifts every later value.
			com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement$$Parcelable.write(favorite$$1.advertisement, parcel$$3, flags, identityMap$$1);
			parcel$$3.writeLong(favorite$$1.id);
		}
	}

	@SuppressWarnings("unchecked")
	public com.meltezo.android.app.mvp.ModelLayer.entity.Favorite getParcel() {
		return favorite$$0;
	}

	public static final Creator<Favorite$$Parcelable> CREATOR = new Creator<Favorite$$Parcelable>() {
		@Override
		public Favorite$$Parcelable createFromParcel(Parcel parcel$$0) {
			return new Favorite$$Parcelable(read(parcel$$0, new IdentityCollection()));
		}

		@Override
		public Favorite$$Parcelable[] newArray(int size) {
			return new Favorite$$Parcelable[size];
		}
	};

	/**
	 * Example: a parcel holding id 4, an advertisement, then 10L yields a new Favorite under key 4
	 * with id 10; a later id 4 in this pass returns that same Favorite.
	 */
	public static com.meltezo.android.app.mvp.ModelLayer.entity.Favorite read(Parcel parcel$$1, IdentityCollection identityMap$$0) {
		int identity$$0 = parcel$$1.readInt();
		if (identityMap$$0.containsKey(identity$$0)) {
			if(identityMap$$0.isReserved(identity$$0)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			 return (com.meltezo.android.app.mvp.ModelLayer.entity.Favorite) identityMap$$0.get(identity$$0);
		}
		int identity$$2 = identityMap$$0.reserve();
		com.meltezo.android.app.mvp.ModelLayer.entity.Favorite favorite$$2 = new com.meltezo.android.app.mvp.ModelLayer.entity.Favorite();
		identityMap$$0.put(identity$$2, favorite$$2);
		// The nested read registers the advertisement in the same map, so shared advertisements
		// come back as one instance.
		favorite$$2.advertisement = (com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement)com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement$$Parcelable.read(parcel$$1, identityMap$$0);
		favorite$$2.id = parcel$$1.readLong();
		identityMap$$0.put(identity$$0, favorite$$2);
		return favorite$$2;
	}

}
