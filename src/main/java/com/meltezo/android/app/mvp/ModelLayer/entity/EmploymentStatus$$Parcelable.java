/*
 * Moves an EmploymentStatus through an Android Parcel with the Parceler runtime. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and hand off to the static write and read, which
 * other wrappers can also call with a shared map. The first time an object appears under the map
 * it is written as an integer id followed by its des and cod strings; a repeat writes the id
 * alone. read consumes the same sequence, so both methods must keep the same field order.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EmploymentStatus$$Parcelable implements Parcelable, ParcelWrapper<EmploymentStatus> {

	/**
	 * The wrapped instance; writeToParcel serializes it and getParcel returns it unchanged.
	 */
	private com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentStatus employmentStatus$$0;

	public EmploymentStatus$$Parcelable(com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentStatus employmentStatus$$0) {
		this.employmentStatus$$0 = employmentStatus$$0;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel$$2, int flags) {
		write(employmentStatus$$0, parcel$$2, flags, new IdentityCollection());
	}

	public static void write(com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentStatus employmentStatus$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
		// getKey yields -1 for an object the map has not yet seen, which selects the full write
		// below.
		int identity$$1 = identityMap$$1.getKey(employmentStatus$$1);
		if (identity$$1 != -1) {
			parcel$$3.writeInt(identity$$1);
		} else {
			// put assigns the next id and records the object, so a later write of the same
			// instance in this pass takes the branch above.
			parcel$$3.writeInt(identityMap$$1.put(employmentStatus$$1));
			parcel$$3.writeString(employmentStatus$$1.des);
			parcel$$3.writeString(employmentStatus$$1.cod);
		}
	}

	@SuppressWarnings("unchecked")
	public com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentStatus getParcel() {
		return employmentStatus$$0;
	}

	public static final Parcelable.Creator<EmploymentStatus$$Parcelable> CREATOR = new Parcelable.Creator<EmploymentStatus$$Parcelable>() {
		@Override
		public EmploymentStatus$$Parcelable createFromParcel(Parcel parcel$$0) {
			return new EmploymentStatus$$Parcelable(read(parcel$$0, new IdentityCollection()));
		}

		@Override
		public EmploymentStatus$$Parcelable[] newArray(int size) {
			return new EmploymentStatus$$Parcelable[size];
		}
	};

	/**
	 * Example: the first read of id 1 builds a new object and stores it under 1; a second
	 * reference to id 1 later in the same parcel returns that same instance instead of building
	 * another.
	 */
	public static com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentStatus read(Parcel parcel$$1, IdentityCollection identityMap$$0) {
		int identity$$0 = parcel$$1.readInt();
		if (identityMap$$0.containsKey(identity$$0)) {
			if(identityMap$$0.isReserved(identity$$0)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			 return (com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentStatus) identityMap$$0.get(identity$$0);
		}
		int identity$$2 = identityMap$$0.reserve();
		com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentStatus employmentStatus$$2 = new com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentStatus();
		identityMap$$0.put(identity$$2, employmentStatus$$2);
		employmentStatus$$2.des = parcel$$1.readString();
		employmentStatus$$2.cod = parcel$$1.readString();
		identityMap$$0.put(identity$$0, employmentStatus$$2);
		return employmentStatus$$2;
	}

}
