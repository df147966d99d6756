/*
 * Wraps a UiData so Android can pass it through a Parcel, using Parceler's identity tracking.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the static write
 * and read, which share it to map instances to integer ids. A first occurrence is written as a new
 * id followed by the inboxes collection through CollectionConverter, and read must consume these
 * in exactly that order.
 */
package com.meltezo.android.app.mvp.inbox;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class UiData$$Parcelable
    implements Parcelable, ParcelWrapper<com.meltezo.android.app.mvp.inbox.UiData>
{

  private com.meltezo.android.app.mvp.inbox.UiData data$$7;

  public UiData$$Parcelable(com.meltezo.android.app.mvp.inbox.UiData data$$9) {
    data$$7 = data$$9;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$8, int flags) {
    write((data$$7), (parcel$$8), (flags), (new org.parceler.IdentityCollection()));
  }

  // An instance already written is stored only as its reference id.
  public static void write(com.meltezo.android.app.mvp.inbox.UiData data$$11, android.os.Parcel parcel$$12, int flags$$0, org.parceler.IdentityCollection map$$2) {
    // getKey yields -1 for an instance not yet seen; any other value is the id it was given
    // earlier.
    int identity$$5 = map$$2 .getKey(data$$11);
    if (identity$$5 != (-1)) {
      parcel$$12 .writeInt(identity$$5);
      return;
    }
    // The id goes ahead of the fields so read can register the instance before reading inboxes.
    parcel$$12 .writeInt(map$$2 .put(data$$11));
    new com.meltezo.android.app.base.CollectionConverter()
        .write((data$$11).inboxes, parcel$$12);
  }

  @Override
  public int describeContents() {
    return  0;
  }

  public static final Parcelable.Creator<com.meltezo.android.app.mvp.inbox.UiData$$Parcelable> CREATOR = new Parcelable.Creator<com.meltezo.android.app.mvp.inbox.UiData$$Parcelable>() {


    public com.meltezo.android.app.mvp.inbox.UiData$$Parcelable createFromParcel(android.os.Parcel parcel$$5) {
      // A new map here mirrors writeToParcel, so ids from one parcel never mix with another's.
      return new com.meltezo.android.app.mvp.inbox.UiData$$Parcelable(read((parcel$$5), (new org.parceler.IdentityCollection())));
    }

    public com.meltezo.android.app.mvp.inbox.UiData$$Parcelable[] newArray(int size$$0) {
      return new com.meltezo.android.app.mvp.inbox.UiData$$Parcelable[size$$0];
    }

  };

  // Known reference ids resolve to the already built instance.
  public static com.meltezo.android.app.mvp.inbox.UiData read(android.os.Parcel parcel$$0, org.parceler.IdentityCollection map$$0) {
    com.meltezo.android.app.mvp.inbox.UiData data$$3;
    int identity$$1 = parcel$$0 .readInt();
    if (map$$0 .containsKey(identity$$1)) {
      // A reserved id belongs to an instance whose construction has not finished, so it cannot be
      // returned yet.
      if (map$$0 .isReserved(identity$$1)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.meltezo.android.app.mvp.inbox.UiData) map$$0 .get(identity$$1);
    }
    // Registering the new instance under a reserved id before reading inboxes lets nested reads
    // see it as in progress.
    int id$$0 = map$$0.reserve();
    data$$3 = new com.meltezo.android.app.mvp.inbox.UiData();
    map$$0 .put(id$$0, (data$$3));
    (data$$3).inboxes = new com.meltezo.android.app.base.CollectionConverter().read((parcel$$0));
    // Also storing it under the parcel's id lets later back-references in the same parcel resolve
    // at the containsKey check.
    map$$0 .put(identity$$1, (data$$3));
    return data$$3;
  }

  @Override
  public com.meltezo.android.app.mvp.inbox.UiData getParcel() {
    return data$$7;
  }

}
