/*
 * Turns a UserPublication into an Android Parcel and rebuilds it with the identity-number protocol
 * used by the sibling parcel classes. The nested publish date goes through PeriodDate's parcel
 * code with the same map. Values are emitted as name, publishDate, publisher, description, id,
 * url, and read consumes them in that order.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserPublication$$Parcelable implements Parcelable, ParcelWrapper<UserPublication> {

	private UserPublication publication;

	public UserPublication$$Parcelable(UserPublication publication) {
		this.publication = publication;
	}

	@Override
	public UserPublication getParcel() {
		return publication;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// A fresh identity map per top-level write; numbers from one parcel mean nothing in
		// another.
		write(publication, out, flags, new IdentityCollection());
	}

	public static void write(final UserPublication userPublication, Parcel out, int flags, IdentityCollection identityMap) {
		// getKey returns -1 for a publication not yet written, and a repeated instance is sent as
		// its identity number alone.
		int identity = identityMap.getKey(userPublication);
		if (identity != -1) {
			out.writeInt(identity);
		} else {
			// The key from put is written ahead of the fields so read can register the object
			// under the same number.
			out.writeInt(identityMap.put(userPublication));
			out.writeString(userPublication.name);
			// The date shares the identity map, so a PeriodDate instance already written in this
			// parcel is referenced by number.
			PeriodDate$$Parcelable.write(userPublication.publishDate, out, flags, identityMap);
			out.writeString(userPublication.publisher);
			out.writeString(userPublication.description);
			// Nullable id encoding: -1 for null, or 1 then the value, for example 1 then 15.
			if (userPublication.id == null) {
				out.writeInt(-1);
			} else {
				out.writeInt(1);
				out.writeInt(userPublication.id);
			}
			out.writeString(userPublication.url);
		}
	}

	@Override public int describeContents() {
		return 0;
	}

	public static final Creator<UserPublication$$Parcelable> CREATOR = new Creator<UserPublication$$Parcelable>() {
		@Override
		public UserPublication$$Parcelable createFromParcel(Parcel in) {
			return new UserPublication$$Parcelable(read(in, new IdentityCollection()));
		}

		@Override
		public UserPublication$$Parcelable[] newArray(int size) {
			return new UserPublication$$Parcelable[size];
		}
	};

	/**
	 * An identity already in the map yields the earlier publication, or an exception if that
	 * identity is still reserved. An unseen number leads to building a new publication.
	 */
	public static UserPublication read(Parcel in, IdentityCollection identityMap) {
		int identity = in.readInt();
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (UserPublication) identityMap.get(identity);
		}
		int key = identityMap.reserve();
		UserPublication userPublication = new UserPublication();
		// The empty object is registered before fields are read so nested reads see a consistent
		// map.
		identityMap.put(key, userPublication);
		userPublication.name = in.readString();
		userPublication.publishDate = PeriodDate$$Parcelable.read(in, identityMap);
		userPublication.publisher = in.readString();
		userPublication.description = in.readString();
		// Reads the flag, then the id only when the flag is not negative.
		userPublication.id = in.readInt() < 0 ? null : in.readInt();
		userPublication.url = in.readString();
		// Stores the completed publication under the number that write sent.
		identityMap.put(identity, userPublication);
		return userPublication;
	}
}
