/*
 * Turns a UserPortfolio into an Android Parcel and builds it back from one. write and read share
 * one identity map per top-level call. An instance met a second time is sent only as its identity
 * number, and the nested PortfolioType uses the same map. read must consume values in exactly the
 * order write emits them: portfolio type, showOrder, id, url.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserPortfolio$$Parcelable implements Parcelable, ParcelWrapper<UserPortfolio> {

	private UserPortfolio portfolio;

	public UserPortfolio$$Parcelable(UserPortfolio portfolio) {
		this.portfolio = portfolio;
	}

	@Override
	public UserPortfolio getParcel() {
		return portfolio;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Each top-level write starts a fresh identity map, so identity numbers only have meaning
		// inside this one parcel.
		write(portfolio, out, flags, new IdentityCollection());
	}

	public static void write(final UserPortfolio userPortfolio, Parcel out, int flags, IdentityCollection identityMap) {
		// getKey gives -1 for an instance not yet written; an instance already written is sent as
		// its number alone, with no fields.
		int identity = identityMap.getKey(userPortfolio);
		if (identity != -1) {
			out.writeInt(identity);
		} else {
			// The number returned by put goes first, so read can register the instance under that
			// same number before reading its fields.
			out.writeInt(identityMap.put(userPortfolio));
			PortfolioType$$Parcelable.write(userPortfolio.portfolioType, out, flags, identityMap);
			// Nullable Integers are written as a flag and a value: null becomes the single int -1,
			// while 42 becomes 1 followed by 42.
			if (userPortfolio.showOrder == null) {
				out.writeInt(-1);
			} else {
				out.writeInt(1);
				out.writeInt(userPortfolio.showOrder);
			}
			if (userPortfolio.id == null) {
				out.writeInt(-1);
			} else {
				out.writeInt(1);
				out.writeInt(userPortfolio.id);
			}
			out.writeString(userPortfolio.url);
		}
	}

	@Override public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<UserPortfolio$$Parcelable> CREATOR = new Parcelable.Creator<UserPortfolio$$Parcelable>() {
		@Override
		public UserPortfolio$$Parcelable createFromParcel(Parcel in) {
			return new UserPortfolio$$Parcelable(read(in, new IdentityCollection()));
		}

		@Override
		public UserPortfolio$$Parcelable[] newArray(int size) {
			return new UserPortfolio$$Parcelable[size];
		}
	};

	/**
	 * Reads the identity number first. A number already in the map returns the earlier instance,
	 * unless it is still reserved, in which case reading stops with ParcelerRuntimeException.
	 */
	public static UserPortfolio read(Parcel in, IdentityCollection identityMap) {
		int identity = in.readInt();
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (UserPortfolio) identityMap.get(identity);
		}
		int key = identityMap.reserve();
		UserPortfolio userPortfolio = new UserPortfolio();
		// The blank instance is registered before its fields are read, so nested reads that share
		// this map can find it.
		identityMap.put(key, userPortfolio);
		userPortfolio.portfolioType = PortfolioType$$Parcelable.read(in, identityMap);
		// The ternary reads the flag first and reads the value only when the flag is not negative,
		// consuming exactly what write emitted.
		userPortfolio.showOrder = in.readInt() < 0 ? null : in.readInt();
		userPortfolio.id = in.readInt() < 0 ? null : in.readInt();
		userPortfolio.url = in.readString();
		// Registers the finished instance under the identity number that write sent.
		identityMap.put(identity, userPortfolio);
		return userPortfolio;
	}
}
