/*
 * Moves an ExperiencesInfo through an Android Parcel with the Parceler runtime. writeToParcel and
 * CREATOR each open a fresh IdentityCollection and call the static write and read. These tag the
 * object with an integer id, so a second reference to the same instance in one pass is written and
 * restored as that id alone. The single field, userExperiences, is handed to ParcelableConverter
 * on both sides, so write and read must stay symmetric with it.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltezo.android.app.base.ParcelableConverter;

import java.util.Collection;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ExperiencesInfo$$Parcelable implements Parcelable, ParcelWrapper<ExperiencesInfo> {

	private com.meltezo.android.app.mvp.ModelLayer.entity.ExperiencesInfo experiencesInfo$$0;

	public ExperiencesInfo$$Parcelable(com.meltezo.android.app.mvp.ModelLayer.entity.ExperiencesInfo experiencesInfo$$0) {
		this.experiencesInfo$$0 = experiencesInfo$$0;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel$$2, int flags) {
		write(experiencesInfo$$0, parcel$$2, flags, new IdentityCollection());
	}

	public static void write(com.meltezo.android.app.mvp.ModelLayer.entity.ExperiencesInfo experiencesInfo$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
		int identity$$1 = identityMap$$1.getKey(experiencesInfo$$1);
		if (identity$$1 != -1) {
			parcel$$3.writeInt(identity$$1);
		} else {
			parcel$$3.writeInt(identityMap$$1.put(experiencesInfo$$1));
			// The identity map is not passed to the converter, so elements inside the collection
			// are not tracked by this map; the converter alone decides their format.
			new ParcelableConverter<Collection>().toParcel(experiencesInfo$$1.userExperiences, parcel$$3);
		}
	}

	@SuppressWarnings("unchecked")
	public com.meltezo.android.app.mvp.ModelLayer.entity.ExperiencesInfo getParcel() {
		return experiencesInfo$$0;
	}

	public static final Parcelable.Creator<ExperiencesInfo$$Parcelable> CREATOR = new Parcelable.Creator<ExperiencesInfo$$Parcelable>() {
		@Override
		public ExperiencesInfo$$Parcelable createFromParcel(Parcel parcel$$0) {
			return new ExperiencesInfo$$Parcelable(read(parcel$$0, new IdentityCollection()));
		}

		@Override
		public ExperiencesInfo$$Parcelable[] newArray(int size) {
			return new ExperiencesInfo$$Parcelable[size];
		}
	};

	public static com.meltezo.android.app.mvp.ModelLayer.entity.ExperiencesInfo read(Parcel parcel$$1, IdentityCollection identityMap$$0) {
		int identity$$0 = parcel$$1.readInt();
		// A known id returns the instance built earlier in this pass; a reserved hit aborts with
		// ParcelerRuntimeException instead of returning a half-built object.
		if (identityMap$$0.containsKey(identity$$0)) {
			if(identityMap$$0.isReserved(identity$$0)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			 return (com.meltezo.android.app.mvp.ModelLayer.entity.ExperiencesInfo) identityMap$$0.get(identity$$0);
		}
		int identity$$2 = identityMap$$0.reserve();
		com.meltezo.android.app.mvp.ModelLayer.entity.ExperiencesInfo experiencesInfo$$2 = new com.meltezo.android.app.mvp.ModelLayer.entity.ExperiencesInfo();
		identityMap$$0.put(identity$$2, experiencesInfo$$2);
		// The converter returns a raw Collection, so the cast to Collection<UserExperience> is
		// unchecked and relies on the write side having stored UserExperience elements.
		experiencesInfo$$2.userExperiences = (Collection<com.meltezo.android.app.mvp.ModelLayer.entity.UserExperience>)new ParcelableConverter<Collection>().fromParcel(parcel$$1);
		identityMap$$0.put(identity$$0, experiencesInfo$$2);
		return experiencesInfo$$2;
	}

}
