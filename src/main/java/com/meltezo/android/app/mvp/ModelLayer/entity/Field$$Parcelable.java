/*
 * Moves a Field through an Android Parcel with the Parceler runtime. On first sight of an
 * instance, the static write emits an integer id followed by the name and cod strings, and read
 * rebuilds them in that order. writeToParcel and CREATOR each start with a fresh
 * IdentityCollection, so instance sharing holds only within one parcel pass.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Field$$Parcelable implements Parcelable, ParcelWrapper<Field> {

	private com.meltezo.android.app.mvp.ModelLayer.entity.Field field$$0;

	public Field$$Parcelable(com.meltezo.android.app.mvp.ModelLayer.entity.Field field$$0) {
		this.field$$0 = field$$0;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel$$2, int flags) {
		write(field$$0, parcel$$2, flags, new IdentityCollection());
	}

	public static void write(com.meltezo.android.app.mvp.ModelLayer.entity.Field field$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
		int identity$$1 = identityMap$$1.getKey(field$$1);
		if (identity$$1 != -1) {
			parcel$$3.writeInt(identity$$1);
		} else {
			parcel$$3.writeInt(identityMap$$1.put(field$$1));
			// priority is not written, so a restored Field always has the default priority 0 from
			// its initializer.
			parcel$$3.writeString(field$$1.name);
			parcel$$3.writeString(field$$1.cod);
		}
	}

	@SuppressWarnings("unchecked")
	public com.meltezo.android.app.mvp.ModelLayer.entity.Field getParcel() {
		return field$$0;
	}

	public static final Creator<Field$$Parcelable> CREATOR = new Creator<Field$$Parcelable>() {
		@Override
		public Field$$Parcelable createFromParcel(Parcel parcel$$0) {
			return new Field$$Parcelable(read(parcel$$0, new IdentityCollection()));
		}

		@Override
		public Field$$Parcelable[] newArray(int size) {
			return new Field$$Parcelable[size];
		}
	};

	/**
	 * A known id returns the earlier instance, and a reserved hit throws ParcelerRuntimeException;
	 * otherwise a new Field is filled from two strings. Example: id 2 followed by "x" and null
	 * gives name "x" and cod null.
	 */
	public static com.meltezo.android.app.mvp.ModelLayer.entity.Field read(Parcel parcel$$1, IdentityCollection identityMap$$0) {
		int identity$$0 = parcel$$1.readInt();
		if (identityMap$$0.containsKey(identity$$0)) {
			if(identityMap$$0.isReserved(identity$$0)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			 return (com.meltezo.android.app.mvp.ModelLayer.entity.Field) identityMap$$0.get(identity$$0);
		}
		int identity$$2 = identityMap$$0.reserve();
		com.meltezo.android.app.mvp.ModelLayer.entity.Field field$$2 = new com.meltezo.android.app.mvp.ModelLayer.entity.Field();
		identityMap$$0.put(identity$$2, field$$2);
		field$$2.name = parcel$$1.readString();
		field$$2.cod = parcel$$1.readString();
		identityMap$$0.put(identity$$0, field$$2);
		return field$$2;
	}

}
