/*
 * Carries a JobPosition through an Android Parcel. It writes and reads the name, code and checked
 * flag through the entity's realmGet$ and realmSet$ accessors. writeToParcel and createFromParcel
 * each start a fresh IdentityCollection and pass it to the static write and read. An instance the
 * collection already holds is sent as its identity alone and comes back as the cached object. The
 * transient fields priority, emptyKey, deleted and groupId are not written, so a read copy has
 * their defaults: 0 and false.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class JobPosition$$Parcelable implements Parcelable, ParcelWrapper<JobPosition> {
  
  private JobPosition jobPosition;

  public JobPosition$$Parcelable(JobPosition jobPosition) {
    this.jobPosition = jobPosition;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(jobPosition, parcel, flags, new IdentityCollection());
  }

  public static void write(JobPosition jobPosition, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means this instance has not been written into this collection yet.
    int identity = identityMap.getKey(jobPosition);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(jobPosition);
      parcel.writeInt(identity);
      // The field order name, cod, checked must stay in step with read.
      parcel.writeString(jobPosition.realmGet$name());
      parcel.writeInt(jobPosition.realmGet$cod());
      // The boolean travels as an int. read treats only the value 1 as true.
      parcel.writeInt(jobPosition.realmGet$checked() ? 1 : 0);
    }
  }

  @Override
  public JobPosition getParcel() {
    return jobPosition;
  }

  public static final Parcelable.Creator<JobPosition$$Parcelable> CREATOR = new Creator<JobPosition$$Parcelable>() {

    @Override
    public JobPosition$$Parcelable[] newArray(int size) {
      return new JobPosition$$Parcelable[size];
    }

    @Override
    public JobPosition$$Parcelable createFromParcel(Parcel parcel) {
      return new JobPosition$$Parcelable(JobPosition$$Parcelable.read(parcel, new IdentityCollection()));
    }

  };

  public static JobPosition read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A reserved identity is an object still under construction further up this read, so returning
    // it would create an instance loop.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (JobPosition) identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    JobPosition jobPosition;
    // The no-arg constructor builds a plain object, and the setters below then fill it.
    jobPosition = new JobPosition();
    identityMap.put(reservation, jobPosition);
    jobPosition.realmSet$name(parcel.readString());
    jobPosition.realmSet$cod(parcel.readInt());
    jobPosition.realmSet$checked(parcel.readInt() == 1);
    // Stores the finished object under the parcel's identity so later references to it in the same
    // parcel reuse it.
    identityMap.put(identity, jobPosition);
    return jobPosition;
  }

}
