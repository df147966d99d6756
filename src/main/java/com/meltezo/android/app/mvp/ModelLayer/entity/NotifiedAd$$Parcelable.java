/*
 * Flattens a NotifiedAd into an Android Parcel and rebuilds it, so the object can be passed
 * wherever a Parcelable is required. write and read handle every field in one fixed order, and
 * read must consume exactly what write produced. An IdentityCollection goes with each call: an
 * object already written in the same pass is sent as its key alone, and read hands back the
 * instance it built earlier. CREATOR is the entry point Android uses to rebuild the wrapper.
 * Contacts go through RealmListConverter, which both write and read call as their last step.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltezo.android.app.base.RealmListConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NotifiedAd$$Parcelable implements Parcelable, ParcelWrapper<NotifiedAd>
{
	/**
	 * The wrapped instance; getParcel returns this same reference.
	 */
	private NotifiedAd notifiedAd;

	public NotifiedAd$$Parcelable(NotifiedAd notifiedAd)
    {
		this.notifiedAd = notifiedAd;
	}

    @Override
	public NotifiedAd getParcel()
    {
        return notifiedAd;
    }

    @Override
	public void writeToParcel(Parcel parcel, int flags)
    {
		// Each top-level write starts a fresh IdentityCollection, so keys are only shared by
		// objects inside this one write.
		write(notifiedAd, parcel, flags, new IdentityCollection());
	}

	public static void write(NotifiedAd notifiedAd, Parcel parcel, int flags, IdentityCollection identities) {
		// A result of -1 means the instance has not been written in this pass; any other value is
		// its key, and only that key is written.
		int identity = identities.getKey(notifiedAd);
		if (identity != -1) {
			parcel.writeInt(identity);
			return;
		}
		// Registers the instance and writes the new key before the fields, which is the first int
		// that read takes.
		parcel.writeInt(identities.put((Object) notifiedAd));
		parcel.writeInt(notifiedAd.realmGet$hrms()== true?1:0);
		parcel.writeString(notifiedAd.realmGet$website());
		parcel.writeString(notifiedAd.realmGet$address());
		parcel.writeString(notifiedAd.realmGet$link());
		parcel.writeString(notifiedAd.realmGet$description());
		// Each boxed field is written as a marker: -1 for null, or 1 followed by the value. For
		// example, pubTimeStamp 5000 becomes the int 1 and then the long 5000, while a null
		// becomes only the int -1.
		if (((Long) notifiedAd.realmGet$pubTimeStamp()) == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeLong(((Long) notifiedAd.realmGet$pubTimeStamp()));
		}
		if (((Long) notifiedAd.realmGet$notifiedTimeStamp()) == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeLong(((Long) notifiedAd.realmGet$notifiedTimeStamp()));
		}
		if (((Integer) notifiedAd.realmGet$postId()) == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(((Integer) notifiedAd.realmGet$postId()));
		}
		parcel.writeString(notifiedAd.realmGet$title());
		parcel.writeString(notifiedAd.realmGet$type());
		if (((Boolean) notifiedAd.realmGet$promoted()) == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(((Boolean) notifiedAd.realmGet$promoted()) == true ? 1 : 0);
		}
		parcel.writeString(notifiedAd.realmGet$adType());
		parcel.writeInt(notifiedAd.realmGet$expired()==true?1:0);
		parcel.writeString(notifiedAd.realmGet$jsonObject());
		parcel.writeInt(notifiedAd.realmGet$favorite()==true?1:0);
		// Contacts go last, so read must also take them last.
		new RealmListConverter<>().toParcel(notifiedAd.realmGet$contacts(), parcel);
	}

	/**
	 * Rebuilds the ad by reading values in the same order write used. A key already present in
	 * identities returns the earlier instance rather than reading fields again.
	 */
	public static NotifiedAd read(Parcel parcel, IdentityCollection identities) {
		int identity = parcel.readInt();
		if (identities.containsKey(identity)) {
			// A key that is still reserved means its object is only partly built, so going on
			// would loop.
			if (identities.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (NotifiedAd) identities.get(identity);
		}
		// The new instance is reserved and registered before any field is read, so nested data
		// that refers back to it can find it.
		int id = identities.reserve();
		NotifiedAd notifiedAd = new NotifiedAd();
		identities.put(id, notifiedAd);
		notifiedAd.realmSet$hrms((parcel.readInt() == 1) ? true : false);
		notifiedAd.realmSet$website(parcel.readString());
		notifiedAd.realmSet$address(parcel.readString());
		notifiedAd.realmSet$link(parcel.readString());
		notifiedAd.realmSet$description(parcel.readString());
		// A negative marker means null, and then no value follows; otherwise the long comes next.
		notifiedAd.realmSet$pubTimeStamp((parcel.readInt() < 0) ? null : parcel.readLong());
		notifiedAd.realmSet$notifiedTimeStamp((parcel.readInt() < 0) ? null : parcel.readLong());
		notifiedAd.realmSet$postId((parcel.readInt() < 0) ? null : parcel.readInt());
		notifiedAd.realmSet$title(parcel.readString());
		notifiedAd.realmSet$type(parcel.readString());
		// Two ints are read here: the marker first, then 1 for true and any other value for false.
		notifiedAd.realmSet$promoted((parcel.readInt() < 0) ? null : parcel.readInt() == 1);
		notifiedAd.realmSet$adType(parcel.readString());
		notifiedAd.realmSet$expired(parcel.readInt() == 1);
		notifiedAd.realmSet$jsonObject(parcel.readString());
		notifiedAd.realmSet$favorite(parcel.readInt() == 1);
		// favoriteInFlight is not in the parcel, so after a round trip it keeps its default of
		// false.
		notifiedAd.realmSet$contacts(new RealmListConverter<>().fromParcel(parcel));
		// Also maps the key that was read from the parcel to the rebuilt instance.
		identities.put(identity, notifiedAd);
		return notifiedAd;
	}

	@SuppressWarnings("hiding")
	public static final Parcelable.Creator<NotifiedAd$$Parcelable> CREATOR = new Parcelable.Creator<NotifiedAd$$Parcelable>() {
		@Override
		public NotifiedAd$$Parcelable createFromParcel(Parcel parcel) {
			// Each rebuild starts with an empty IdentityCollection, to match the fresh one that
			// writeToParcel uses.
			return new NotifiedAd$$Parcelable(NotifiedAd$$Parcelable.read(parcel, new IdentityCollection()));
		}

		@Override
		public NotifiedAd$$Parcelable[] newArray(int size) {
			return new NotifiedAd$$Parcelable[size];
		}
	};

	@Override
	public int describeContents()
    {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}
}
