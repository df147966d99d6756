/*
 * Parceler wrapper that writes an AdvertisementCategoryType to an Android Parcel and reads it
 * back, carrying only its int value. Each pass shares one IdentityCollection, so an object already
 * seen is written as just its identity key and read back as the same instance. writeToParcel and
 * CREATOR.createFromParcel start a fresh collection, while the static write and read let other
 * code reuse one collection across nested objects. write and read must keep the same order of
 * ints, since the parcel holds no field names.
 */
package com.meltezo.android.app.base;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class AdvertisementCategoryType$$Parcelable
		implements Parcelable, ParcelWrapper<com.meltezo.android.app.base.AdvertisementCategoryType>
{

	private com.meltezo.android.app.base.AdvertisementCategoryType advertisementCategoryType$$0;

	public AdvertisementCategoryType$$Parcelable(com.meltezo.android.app.base.AdvertisementCategoryType advertisementCategoryType$$2)
	{
		this.advertisementCategoryType$$0 = advertisementCategoryType$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags)
	{
		write(advertisementCategoryType$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
	}

	public static void write(com.meltezo.android.app.base.AdvertisementCategoryType advertisementCategoryType$$1, Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityMap$$0)
	{
		// getKey gives -1 for an object not yet seen. On the first write of an object its new key
		// and then its value are written; a second write of the same object in the same pass
		// writes only that key.
		int int$$0 = identityMap$$0.getKey(advertisementCategoryType$$1);
		if (int$$0 != -1)
		{
			parcel$$1.writeInt(int$$0);
		} else
		{
			parcel$$1.writeInt(identityMap$$0.put(advertisementCategoryType$$1));
			parcel$$1.writeInt(advertisementCategoryType$$1.getValue());
		}
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public com.meltezo.android.app.base.AdvertisementCategoryType getParcel()
	{
		return advertisementCategoryType$$0;
	}

	/**
	 * Android finds this static field by name to rebuild wrappers from a Parcel.
	 */
	public static final Creator<AdvertisementCategoryType$$Parcelable> CREATOR = new Creator<AdvertisementCategoryType$$Parcelable>()
	{

		@Override
		public AdvertisementCategoryType$$Parcelable createFromParcel(Parcel parcel$$2)
		{
			return new AdvertisementCategoryType$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
		}

		@Override
		public AdvertisementCategoryType$$Parcelable[] newArray(int size)
		{
			return new AdvertisementCategoryType$$Parcelable[size];
		}
	};

	public static com.meltezo.android.app.base.AdvertisementCategoryType read(Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$1)
	{
		// The first int is always present; the value int follows only when
		// identityMap$$1.containsKey(int$$1) is false, which matches write.
		int int$$1 = parcel$$3.readInt();
		if (identityMap$$1.containsKey(int$$1))
		{
			// A reserved key means that object is still being built, so reaching it again is
			// treated as a loop and refused.
			if (identityMap$$1.isReserved(int$$1))
			{
				throw new ParcelerRuntimeException(
						"An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.meltezo.android.app.base.AdvertisementCategoryType)identityMap$$1.get(int$$1);
		} else
		{
			// The slot is reserved before the value is read, so a nested reference back to this
			// object during construction hits the reserved check.
			int $i$ = identityMap$$1.reserve();
			com.meltezo.android.app.base.AdvertisementCategoryType advertisementCategoryType$$3 = new com.meltezo.android.app.base.AdvertisementCategoryType();
			identityMap$$1.put($i$, advertisementCategoryType$$3);
			advertisementCategoryType$$3.value = parcel$$3.readInt();
			// Stored under the key read from the parcel so later references with that key resolve
			// to this same instance.
			identityMap$$1.put(int$$1, advertisementCategoryType$$3);
			return advertisementCategoryType$$3;
		}
	}
}
