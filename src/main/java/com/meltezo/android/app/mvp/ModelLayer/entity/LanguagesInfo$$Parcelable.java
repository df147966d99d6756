/*
 * Carries a LanguagesInfo through an Android Parcel as its identity followed by its collection of
 * UserLanguage entries. writeToParcel and createFromParcel each start a fresh IdentityCollection.
 * The static write and read let enclosing wrappers share a collection. The list itself is handed
 * to ParcelableConverter in both directions, so write and read must use the same converter type to
 * keep the byte layout matching.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltezo.android.app.base.ParcelableConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LanguagesInfo$$Parcelable implements Parcelable, ParcelWrapper<LanguagesInfo> {
  
  private LanguagesInfo languagesInfo;

  public LanguagesInfo$$Parcelable(LanguagesInfo languagesInfo) {
    this.languagesInfo = languagesInfo;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(languagesInfo, parcel, flags, new IdentityCollection());
  }

  public static void write(LanguagesInfo languagesInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means the instance has not yet been written into this collection.
    int identity = identityMap.getKey(languagesInfo);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(languagesInfo);
      parcel.writeInt(identity);
      // The converter gets no IdentityCollection, so the list entries are not tracked in the
      // identities this wrapper uses.
      new ParcelableConverter<java.util.Collection<com.meltezo.android.app.mvp.ModelLayer.entity.UserLanguage>>().toParcel(languagesInfo.languageList, parcel);
    }
  }

  @Override
  public LanguagesInfo getParcel() {
    return languagesInfo;
  }

  public static final Parcelable.Creator<LanguagesInfo$$Parcelable> CREATOR = new Creator<LanguagesInfo$$Parcelable>() {

    @Override
    public LanguagesInfo$$Parcelable[] newArray(int size) {
      return new LanguagesInfo$$Parcelable[size];
    }

    @Override
    public LanguagesInfo$$Parcelable createFromParcel(Parcel parcel) {
      return new LanguagesInfo$$Parcelable(LanguagesInfo$$Parcelable.read(parcel, new IdentityCollection()));
    }

  };

  public static LanguagesInfo read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // Seeing an identity again returns the cached object, unless it is only reserved, which
    // signals an instance loop.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (LanguagesInfo) identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    LanguagesInfo languagesInfo;
    languagesInfo = new LanguagesInfo();
    identityMap.put(reservation, languagesInfo);
    // Reads the list with the same converter type that wrote it, right after the identity,
    // matching the write order.
    languagesInfo.languageList = new ParcelableConverter<java.util.Collection<com.meltezo.android.app.mvp.ModelLayer.entity.UserLanguage>>().fromParcel(parcel);
    // Stores the finished object under the parcel's identity for later references in the same
    // parcel.
    identityMap.put(identity, languagesInfo);
    return languagesInfo;
  }

}
