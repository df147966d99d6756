/*
 * Wraps an AppliedJob so Android can pass it in a Parcel, using Parceler's IdentityCollection to
 * keep shared references intact. write sends an identity int and then the fields, handing the
 * nested Advertisement to Advertisement$$Parcelable with the same identity map. read takes them
 * back in the same order and rebuilds the object. CREATOR and writeToParcel each start with a
 * fresh IdentityCollection, so identity sharing only spans one top-level parcel operation.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AppliedJob$$Parcelable
  implements Parcelable, ParcelWrapper<AppliedJob>
{
  /**
   * Android looks up this CREATOR to rebuild the wrapper from a Parcel; newArray only sizes an
   * array and fills nothing.
   */
  public static final Parcelable.Creator<AppliedJob$$Parcelable> CREATOR = new Parcelable.Creator()
  {
    public AppliedJob$$Parcelable createFromParcel(Parcel parcel)
    {
      return new AppliedJob$$Parcelable(AppliedJob$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    public AppliedJob$$Parcelable[] newArray(int size)
    {
      return new AppliedJob$$Parcelable[size];
    }
  };
  private AppliedJob appliedJob;
  
  public AppliedJob$$Parcelable(AppliedJob appliedJob)
  {
    this.appliedJob = appliedJob;
  }
  
  public static AppliedJob read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    // an already known identity refers back to an instance read earlier
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity)) {
        // A reserved but still unfilled slot means the stream points back at an object whose
        // construction has not finished, so reading cannot go on.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (AppliedJob)identityMap.get(identity);
    }
    // The new instance is registered under a reserved slot before its fields are read, so a nested
    // Advertisement that refers back to this job resolves to this same object instead of
    // recursing.
    int reservation = identityMap.reserve();
    AppliedJob appliedJob = new AppliedJob();
    identityMap.put(reservation, appliedJob);
    // Reads must follow write's order exactly: advertisement, statusName, id, region, applyDate,
    // workName, status; any mismatch shifts every later value.
    appliedJob.advertisement = Advertisement$$Parcelable.read(parcel, identityMap);
    appliedJob.statusName = parcel.readString();
    appliedJob.id = parcel.readInt();
    appliedJob.region = parcel.readString();
    appliedJob.applyDate = ((Date)parcel.readSerializable());
    appliedJob.workName = parcel.readString();
    appliedJob.status = parcel.readString();
    identityMap.put(identity, appliedJob);
    return appliedJob;
  }
  
  public static void write(AppliedJob appliedJob, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    int identity = identityMap.getKey(appliedJob);
    // an instance written before is stored only as its identity
    if (identity != -1)
    {
      parcel.writeInt(identity);
      return;
    }
    // put assigns the next identity and records the instance before its fields go out, so a second
    // reference reached through advertisement writes only that identity.
    parcel.writeInt(identityMap.put(appliedJob));
    Advertisement$$Parcelable.write(appliedJob.advertisement, parcel, flags, identityMap);
    parcel.writeString(appliedJob.statusName);
    parcel.writeInt(appliedJob.id);
    parcel.writeString(appliedJob.region);
    parcel.writeSerializable(appliedJob.applyDate);
    parcel.writeString(appliedJob.workName);
    parcel.writeString(appliedJob.status);
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public AppliedJob getParcel()
  {
    return this.appliedJob;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    // Each call uses a new map, so writing the same wrapper twice writes the full object both
    // times.
    write(this.appliedJob, parcel, flags, new IdentityCollection());
  }
}
