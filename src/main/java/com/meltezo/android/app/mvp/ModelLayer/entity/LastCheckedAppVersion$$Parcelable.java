/*
 * Carries a LastCheckedAppVersion through an Android Parcel. It writes the nested AppVersion, then
 * the shownToUser flag, then the time. writeToParcel and createFromParcel each start a fresh
 * IdentityCollection. The nested AppVersion is written and read through AppVersion$$Parcelable
 * with that same collection, so an AppVersion reached twice in one parcel is stored once and
 * rebuilt as one instance.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LastCheckedAppVersion$$Parcelable implements Parcelable, ParcelWrapper<LastCheckedAppVersion> {
  
  private LastCheckedAppVersion lastCheckedAppVersion;

  public LastCheckedAppVersion$$Parcelable(LastCheckedAppVersion lastCheckedAppVersion) {
    this.lastCheckedAppVersion = lastCheckedAppVersion;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(lastCheckedAppVersion, parcel, flags, new IdentityCollection());
  }

  public static void write(LastCheckedAppVersion lastCheckedAppVersion, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means this object is new to the collection, so its fields must follow.
    int identity = identityMap.getKey(lastCheckedAppVersion);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(lastCheckedAppVersion);
      parcel.writeInt(identity);
      // The nested write shares identityMap. If this AppVersion was already written, only its
      // identity goes into the parcel.
      AppVersion$$Parcelable.write(lastCheckedAppVersion.appVersion, parcel, flags, identityMap);
      // The flag travels as 1 or 0. read treats only 1 as true.
      parcel.writeInt(lastCheckedAppVersion.shownToUser ? 1 : 0);
      // The time goes out as a long and must be read back with readLong at the same position.
      parcel.writeLong(lastCheckedAppVersion.time);
    }
  }

  @Override
  public LastCheckedAppVersion getParcel() {
    return lastCheckedAppVersion;
  }

  public static final Parcelable.Creator<LastCheckedAppVersion$$Parcelable> CREATOR = new Creator<LastCheckedAppVersion$$Parcelable>() {

    @Override
    public LastCheckedAppVersion$$Parcelable[] newArray(int size) {
      return new LastCheckedAppVersion$$Parcelable[size];
    }

    @Override
    public LastCheckedAppVersion$$Parcelable createFromParcel(Parcel parcel) {
      return new LastCheckedAppVersion$$Parcelable(LastCheckedAppVersion$$Parcelable.read(parcel, new IdentityCollection()));
    }

  };

  public static LastCheckedAppVersion read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // An identity already seen is returned from the cache. A still-reserved one means an instance
    // loop.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (LastCheckedAppVersion) identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    LastCheckedAppVersion lastCheckedAppVersion;
    lastCheckedAppVersion = new LastCheckedAppVersion();
    // The new object is placed in the collection before the nested AppVersion read, which uses the
    // same collection.
    identityMap.put(reservation, lastCheckedAppVersion);
    lastCheckedAppVersion.appVersion = AppVersion$$Parcelable.read(parcel, identityMap);
    // The read order appVersion, shownToUser, time matches write exactly.
    lastCheckedAppVersion.shownToUser = parcel.readInt() == 1;
    lastCheckedAppVersion.time = parcel.readLong();
    identityMap.put(identity, lastCheckedAppVersion);
    return lastCheckedAppVersion;
  }

}
