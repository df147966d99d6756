/*
 * Packs a PersonalInfoViewData into an Android Parcel and rebuilds it, so the editor's view data
 * can survive process or screen recreation. Writing and reading share an IdentityCollection that
 * gives each object an integer key. An object is written in full only the first time, and repeats
 * write just the key. Reading rebuilds each object once and returns the same instance for repeated
 * keys.
 */
package com.meltezo.android.app.mvp.panel.personalInfo.editor;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PersonalInfoViewData$$Parcelable implements Parcelable, ParcelWrapper<PersonalInfoViewData> {

	private PersonalInfoViewData personalInfoViewData;

	public static final Parcelable.Creator<PersonalInfoViewData$$Parcelable> CREATOR = new Parcelable.Creator<PersonalInfoViewData$$Parcelable>() {
		@Override
		public PersonalInfoViewData$$Parcelable createFromParcel(Parcel parcel) {
			// A fresh identity map per top-level read keeps keys from separate parcels apart.
			return new PersonalInfoViewData$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public PersonalInfoViewData$$Parcelable[] newArray(int size) {
			return new PersonalInfoViewData$$Parcelable[size];
		}
	};

	public PersonalInfoViewData$$Parcelable(PersonalInfoViewData personalInfoViewData) {
		this.personalInfoViewData = personalInfoViewData;
	}

	@Override
	public PersonalInfoViewData getParcel() {
		return personalInfoViewData;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// A fresh map per write starts key numbering anew for this parcel.
		write(personalInfoViewData, parcel, flags, new IdentityCollection());
	}

	public static void write(PersonalInfoViewData personalInfoViewData, Parcel parcel, int flags, IdentityCollection identityMap) {
		// -1 means this object was not yet written in the current parcel.
		int identity = identityMap.getKey(personalInfoViewData);
		if (identity == -1) {
			// put assigns the next key; writing it before the nested PersonalInfo lets a reference
			// back to this object inside PersonalInfo be written as just this key.
			parcel.writeInt(identityMap.put(personalInfoViewData));
			PersonalInfo$$Parcelable.write(personalInfoViewData.personalInfo, parcel, flags, identityMap);
		} else {
			// Repeat occurrence: only the key is written, and read returns the instance it already
			// built for that key.
			parcel.writeInt(identity);
		}
	}

	public static PersonalInfoViewData read(Parcel parcel, IdentityCollection identityMap) {
		PersonalInfoViewData personalInfoViewData;
		int id = parcel.readInt();
		// A key seen before is either finished, and is returned as the shared instance, or still
		// reserved, meaning an object refers to itself while being built.
		if (identityMap.containsKey(id)) {
			if (identityMap.isReserved(id)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (PersonalInfoViewData) identityMap.get(id);
		}
		// Reserves a slot and stores the empty instance before reading the nested PersonalInfo, so
		// nested references to this key resolve to the same object.
		int reservation = identityMap.reserve();
		PersonalInfoViewData personalInfoViewData2 = new PersonalInfoViewData();
		identityMap.put(reservation, personalInfoViewData2);
		PersonalInfo personalInfo = PersonalInfo$$Parcelable.read(parcel, identityMap);
		personalInfoViewData = personalInfoViewData2;
		personalInfoViewData.personalInfo = personalInfo;
		// Maps the key that was written to the finished instance, so later occurrences of that key
		// return it.
		identityMap.put(id, personalInfoViewData2);
		return personalInfoViewData;
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
