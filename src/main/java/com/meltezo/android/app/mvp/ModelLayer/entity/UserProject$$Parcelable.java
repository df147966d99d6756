/*
 * Turns a UserProject into an Android Parcel and rebuilds it, using the same identity-number
 * protocol as the other parcel classes. Both PeriodDate fields go through PeriodDate's own parcel
 * code with the shared map. The byte order is endDate, name, description, id, url, startDate, and
 * read must follow it exactly.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserProject$$Parcelable implements Parcelable, ParcelWrapper<UserProject> {

	private UserProject project;

	public UserProject$$Parcelable(UserProject project) {
		this.project = project;
	}

	@Override
	public UserProject getParcel() {
		return project;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// A new identity map for each top-level write, so identity numbers are only valid within
		// this parcel.
		write(project, out, flags, new IdentityCollection());
	}

	public static void write(final UserProject userProject, Parcel out, int flags, IdentityCollection identityMap) {
		// -1 means the project has not been written yet; a known project is sent as its identity
		// number only.
		int identity = identityMap.getKey(userProject);
		if (identity != -1) {
			out.writeInt(identity);
		} else {
			out.writeInt(identityMap.put(userProject));
			// endDate goes first and startDate last. If both fields hold the same PeriodDate
			// instance, the second write emits only its identity number, and read hands back that
			// same instance.
			PeriodDate$$Parcelable.write(userProject.endDate, out, flags, identityMap);
			out.writeString(userProject.name);
			out.writeString(userProject.description);
			// A null id is the single int -1; an id of 7 is written as 1 then 7.
			if (userProject.id == null) {
				out.writeInt(-1);
			} else {
				out.writeInt(1);
				out.writeInt(userProject.id);
			}
			out.writeString(userProject.url);
			PeriodDate$$Parcelable.write(userProject.startDate, out, flags, identityMap);
		}
	}

	@Override public int describeContents() {
		return 0;
	}

	public static final Creator<UserProject$$Parcelable> CREATOR = new Creator<UserProject$$Parcelable>() {
		@Override
		public UserProject$$Parcelable createFromParcel(Parcel in) {
			return new UserProject$$Parcelable(read(in, new IdentityCollection()));
		}

		@Override
		public UserProject$$Parcelable[] newArray(int size) {
			return new UserProject$$Parcelable[size];
		}
	};

	/**
	 * An identity already in the map returns the existing project, or throws if that identity is
	 * still reserved. A new number builds a fresh project.
	 */
	public static UserProject read(Parcel in, IdentityCollection identityMap) {
		int identity = in.readInt();
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (UserProject) identityMap.get(identity);
		}
		int key = identityMap.reserve();
		UserProject userProject = new UserProject();
		// The empty project is registered before any field is read, so the nested PeriodDate reads
		// share a consistent map.
		identityMap.put(key, userProject);
		userProject.endDate = PeriodDate$$Parcelable.read(in, identityMap);
		userProject.name = in.readString();
		userProject.description = in.readString();
		// The flag is read first, and the id value is read only when the flag is not negative.
		userProject.id = in.readInt() < 0 ? null : in.readInt();
		userProject.url = in.readString();
		userProject.startDate = PeriodDate$$Parcelable.read(in, identityMap);
		// Registers the finished project under the number that write emitted.
		identityMap.put(identity, userProject);
		return userProject;
	}
}
