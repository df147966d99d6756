/*
 * Parcels an ApplyHrms for Android with Parceler. write sends an identity int, then the CvQuality
 * through CvQuality$$Parcelable with the same identity map, then the id string, then the jobWorks
 * list through RealmListConverter. read consumes the same sequence and returns the earlier
 * instance when an identity repeats. Each top-level read or write starts with a new
 * IdentityCollection.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltezo.android.app.base.RealmListConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ApplyHrms$$Parcelable
  implements Parcelable, ParcelWrapper<ApplyHrms>
{
  public static final Parcelable.Creator<ApplyHrms$$Parcelable> CREATOR = new Parcelable.Creator()
  {
    public ApplyHrms$$Parcelable createFromParcel(Parcel parcel)
    {
      return new ApplyHrms$$Parcelable(ApplyHrms$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    public ApplyHrms$$Parcelable[] newArray(int size)
    {
      return new ApplyHrms$$Parcelable[size];
    }
  };
  private ApplyHrms applyHrms;
  
  public ApplyHrms$$Parcelable(ApplyHrms applyHrms)
  {
    this.applyHrms = applyHrms;
  }
  
  public static ApplyHrms read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    // an already known identity refers back to an instance read earlier
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity)) {
        // A reserved but unfilled identity points back at an ApplyHrms still under construction,
        // so reading cannot go on.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ApplyHrms)identityMap.get(identity);
    }
    // Registering applyHrms before cvQuality is read lets a CvQuality that refers back to it
    // receive this same instance.
    int reservation = identityMap.reserve();
    ApplyHrms applyHrms = new ApplyHrms();
    identityMap.put(reservation, applyHrms);
    // The order cvQuality, id, jobWorks must match write; changing one side without the other
    // misreads every later value.
    applyHrms.cvQuality = CvQuality$$Parcelable.read(parcel, identityMap);
    applyHrms.id = parcel.readString();
    // The list format is whatever RealmListConverter writes in toParcel, so both sides must use
    // that converter.
    applyHrms.jobWorks = new RealmListConverter().fromParcel(parcel);
    identityMap.put(identity, applyHrms);
    return applyHrms;
  }
  
  public static void write(ApplyHrms applyHrms, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    int identity = identityMap.getKey(applyHrms);
    // an instance written before is stored only as its identity
    if (identity != -1)
    {
      parcel.writeInt(identity);
      return;
    }
    // put gives the object its identity before cvQuality is written, so a reference back to it
    // from there is written as that identity alone.
    parcel.writeInt(identityMap.put(applyHrms));
    CvQuality$$Parcelable.write(applyHrms.cvQuality, parcel, flags, identityMap);
    parcel.writeString(applyHrms.id);
    new RealmListConverter().toParcel(applyHrms.jobWorks, parcel);
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public ApplyHrms getParcel()
  {
    return this.applyHrms;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.applyHrms, parcel, flags, new IdentityCollection());
  }
}
