/*
 * Writes a LanguageInfo into an Android Parcel and rebuilds it from one, as an identity number
 * followed by its language collection. The collection is passed to ParcelableConverter in both
 * directions. The CREATOR and writeToParcel each start a fresh IdentityCollection. The static
 * write and read take a shared one, so an instance already met in the same pass is sent and
 * restored as a bare id.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltezo.android.app.base.ParcelableConverter;

import java.util.Collection;

import org.parceler.ParcelerRuntimeException;

public class LanguageInfo$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<LanguageInfo> {
    private LanguageInfo languageInfo;

    public static final Parcelable.Creator<LanguageInfo$$Parcelable> CREATOR = new Parcelable.Creator<LanguageInfo$$Parcelable>() {
				@Override
		public LanguageInfo$$Parcelable createFromParcel(Parcel parcel) {
		    return new LanguageInfo$$Parcelable(LanguageInfo$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
		}

				@Override
		public LanguageInfo$$Parcelable[] newArray(int size) {
		    return new LanguageInfo$$Parcelable[size];
		}
    };

    public LanguageInfo$$Parcelable(LanguageInfo languageInfo) {
		this.languageInfo = languageInfo;
    }

				@Override
    public void writeToParcel(Parcel parcel, int flags) {
	write(languageInfo, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(LanguageInfo languageInfo, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
	int identity = identityMap.getKey(languageInfo);
	// The instance was already written in this pass, so only its id goes out, and read returns the
	// instance already rebuilt for that id.
	if (identity != -1) {
	    parcel.writeInt(identity);
	} else {
	    // On first sight the instance is registered and the returned id is written. The whole
	    // languageList is then handed to ParcelableConverter, and read must call fromParcel at the
	    // same point.
	    parcel.writeInt(identityMap.put(languageInfo));
	    new ParcelableConverter<Collection<UserLanguage>>().toParcel(languageInfo.languageList, parcel);
	}
    }

				@Override
    public int describeContents() {
	return 0;
    }

				@Override
    public LanguageInfo getParcel() {
	return languageInfo;
    }

    public static LanguageInfo read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
	int identity = parcel.readInt();
	if (identityMap.containsKey(identity)) {
	    // A reserved id belongs to an instance whose list is still being read further up the
	    // stack, so returning it would yield a half-built object.
	    if (identityMap.isReserved(identity)) {
		throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
	    }
	    return (LanguageInfo) identityMap.get(identity);
	} else {
	    // The empty instance is stored under a reserved slot before the list is read, so a nested
	    // reference to it is detected as a loop. It is then filed under the id read from the
	    // parcel.
	    int reservation = identityMap.reserve();
	    LanguageInfo languageInfo = new LanguageInfo();
	    identityMap.put(reservation, languageInfo);
	    languageInfo.languageList = new ParcelableConverter<Collection<UserLanguage>>().fromParcel(parcel);
	    identityMap.put(identity, languageInfo);
	    return languageInfo;
	}
    }
}
