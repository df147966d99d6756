/*
 * Carries an IcdlSkill through an Android Parcel by writing and reading its extra text, its name
 * and its optional proficiency in one fixed order. writeToParcel and createFromParcel each start a
 * fresh IdentityCollection and hand off to the static write and read. Other wrappers can call
 * write and read directly with a shared collection. An object the collection already holds is
 * written as its integer identity alone, and read hands back the instance it cached for an
 * identity it has already seen, so an object shared between several references comes back as one
 * object.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class IcdlSkill$$Parcelable implements Parcelable, ParcelWrapper<IcdlSkill> {
  
  private IcdlSkill icdlSkill;

  public IcdlSkill$$Parcelable(IcdlSkill icdlSkill) {
    this.icdlSkill = icdlSkill;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(icdlSkill, parcel, flags, new IdentityCollection());
  }

  public static void write(IcdlSkill icdlSkill, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey yields -1 for an instance that is not yet recorded. In that case put assigns it a new
    // identity, and the field data follows that identity in the parcel.
    int identity = identityMap.getKey(icdlSkill);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(icdlSkill);
      parcel.writeInt(identity);
      // A Parcel has no field names, so this order of extra, name, then the proficiency marker
      // must match read exactly.
      parcel.writeString(icdlSkill.extra);
      parcel.writeString(icdlSkill.name);
      // a -1/1 marker tells whether a proficiency value follows
      if (icdlSkill.proficiency == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(icdlSkill.proficiency);
      }
    }
  }

  @Override
  public IcdlSkill getParcel() {
    return icdlSkill;
  }

  public static final Parcelable.Creator<IcdlSkill$$Parcelable> CREATOR = new Creator<IcdlSkill$$Parcelable>() {

    @Override
    public IcdlSkill$$Parcelable[] newArray(int size) {
      return new IcdlSkill$$Parcelable[size];
    }

    @Override
    public IcdlSkill$$Parcelable createFromParcel(Parcel parcel) {
      return new IcdlSkill$$Parcelable(IcdlSkill$$Parcelable.read(parcel, new IdentityCollection()));
    }

  };

  public static IcdlSkill read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // An identity that is still reserved belongs to an object whose read has started higher up the
    // same call chain and has not finished, so handing it back would close an instance loop.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (IcdlSkill) identityMap.get(identity);
    }
    // The reservation takes a slot in the collection before any fields are read, so nested reads
    // cannot claim the same slot.
    int reservation = identityMap.reserve();
    IcdlSkill icdlSkill;
    icdlSkill = new IcdlSkill();
    identityMap.put(reservation, icdlSkill);
    icdlSkill.extra = parcel.readString();
    icdlSkill.name = parcel.readString();
    // The marker works like this: for a null proficiency the writer put -1, this test sees -1 < 0
    // and leaves the value null. For a value of 3 the writer put 1 then 3, so the next readInt
    // yields 3.
    if (parcel.readInt() < 0) {
      icdlSkill.proficiency = null;
    } else {
      icdlSkill.proficiency = parcel.readInt();
    }
    // Stores the instance under the identity read from the parcel, so later back-references to it
    // in the same parcel resolve to this object.
    identityMap.put(identity, icdlSkill);
    return icdlSkill;
  }

}
