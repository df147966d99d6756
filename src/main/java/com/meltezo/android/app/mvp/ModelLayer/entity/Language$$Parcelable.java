/*
 * Carries a Language through an Android Parcel as its identity followed by its code string.
 * writeToParcel and createFromParcel each start a fresh IdentityCollection. The static write and
 * read can share a collection with other wrappers, so a Language referenced several times is
 * written once and rebuilt as one instance.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Language$$Parcelable implements Parcelable, ParcelWrapper<Language> {
  
  private Language language;

  public Language$$Parcelable(Language language) {
    this.language = language;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(language, parcel, flags, new IdentityCollection());
  }

  public static void write(Language language, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 from getKey means this instance is new to the collection, so its data must follow its
    // identity.
    int identity = identityMap.getKey(language);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(language);
      parcel.writeInt(identity);
      // Only the code is written, since it is the Language's only field. Parcel.writeString also
      // accepts null.
      parcel.writeString(language.getCod());
    }
  }

  @Override
  public Language getParcel() {
    return language;
  }

  public static final Parcelable.Creator<Language$$Parcelable> CREATOR = new Creator<Language$$Parcelable>() {

    @Override
    public Language$$Parcelable[] newArray(int size) {
      return new Language$$Parcelable[size];
    }

    @Override
    public Language$$Parcelable createFromParcel(Parcel parcel) {
      return new Language$$Parcelable(Language$$Parcelable.read(parcel, new IdentityCollection()));
    }

  };

  public static Language read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // An identity already in the collection is either a finished object, which is returned as it
    // is, or a reservation for an object still being read, which is an instance loop.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Language) identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    Language language;
    language = new Language();
    // The slot is reserved and filled before the field is read, as every wrapper here does, so
    // nested reads that share the collection cannot take it.
    identityMap.put(reservation, language);
    // Sets the field directly, mirroring the getCod() value that write stored.
    language.cod = parcel.readString();
    identityMap.put(identity, language);
    return language;
  }

}
