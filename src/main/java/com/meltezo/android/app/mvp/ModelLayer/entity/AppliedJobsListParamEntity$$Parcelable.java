/*
 * Moves an AppliedJobsListParamEntity through an Android Parcel using Parceler's identity scheme.
 * write sends an identity int and then page, and read takes them back in that order. An entity
 * already written in the same pass is stored as its identity alone and read back as the same
 * instance. Each createFromParcel and writeToParcel call begins with an empty IdentityCollection.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AppliedJobsListParamEntity$$Parcelable
  implements Parcelable, ParcelWrapper<AppliedJobsListParamEntity>
{
  public static final Parcelable.Creator<AppliedJobsListParamEntity$$Parcelable> CREATOR = new Parcelable.Creator()
  {
    public AppliedJobsListParamEntity$$Parcelable createFromParcel(Parcel parcel)
    {
      return new AppliedJobsListParamEntity$$Parcelable(AppliedJobsListParamEntity$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    public AppliedJobsListParamEntity$$Parcelable[] newArray(int size)
    {
      return new AppliedJobsListParamEntity$$Parcelable[size];
    }
  };
  private AppliedJobsListParamEntity appliedJobsListParamEntity;
  
  public AppliedJobsListParamEntity$$Parcelable(AppliedJobsListParamEntity entity)
  {
    this.appliedJobsListParamEntity = entity;
  }
  
  public static AppliedJobsListParamEntity read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    // an already known identity refers back to an instance read earlier
    if (identityMap.containsKey(identity))
    {
      // A slot that is reserved but not yet filled means the stream refers to an entity still
      // being built, so reading stops with an exception.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (AppliedJobsListParamEntity)identityMap.get(identity);
    }
    // Registering the instance before page is read follows the same reserve-then-fill steps as the
    // AppliedJob wrapper, although an int field cannot refer back to anything.
    int reservation = identityMap.reserve();
    AppliedJobsListParamEntity entity = new AppliedJobsListParamEntity();
    identityMap.put(reservation, entity);
    // page is the only field, so the body is exactly two ints: identity then page, or just the
    // identity for a repeat.
    entity.page = parcel.readInt();
    identityMap.put(identity, entity);
    return entity;
  }
  
  public static void write(AppliedJobsListParamEntity entity, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // getKey returns -1 for an entity not yet in this map; any other value is the identity it was
    // given earlier.
    int identity = identityMap.getKey(entity);
    // an instance written before is stored only as its identity
    if (identity != -1)
    {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(identityMap.put(entity));
    parcel.writeInt(entity.page);
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public AppliedJobsListParamEntity getParcel()
  {
    return this.appliedJobsListParamEntity;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    // A fresh map per call means each writeToParcel writes the full entity again.
    write(this.appliedJobsListParamEntity, parcel, flags, new IdentityCollection());
  }
}
