/*
 * Lets a RevealAnimationSetting travel through an Android Parcel by wrapping it. writeToParcel and
 * CREATOR.createFromParcel pass the work to the static write and read methods, and each starts a
 * fresh IdentityCollection for that pass. In the parcel a setting is an identity int. On its first
 * appearance four ints follow, in the order centerY, centerX, endColor, startColor, and read must
 * consume them in exactly that order. The identity map lets one instance appear more than once in
 * a pass and come back as a single shared object.
 */
package com.meltezo.android.app.util;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class AnimationUtils$RevealAnimationSetting$$Parcelable
    implements Parcelable, ParcelWrapper<AnimationUtils.RevealAnimationSetting>
{

  /**
   * The wrapped setting that writeToParcel serializes and getParcel hands back.
   */
  private AnimationUtils.RevealAnimationSetting revealAnimationSetting;

  public AnimationUtils$RevealAnimationSetting$$Parcelable(AnimationUtils.RevealAnimationSetting setting) {
    revealAnimationSetting = setting;
  }

  public static final Parcelable.Creator<AnimationUtils$RevealAnimationSetting$$Parcelable> CREATOR = new Parcelable.Creator<AnimationUtils$RevealAnimationSetting$$Parcelable>() {


    public AnimationUtils$RevealAnimationSetting$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh map is used for each parcel, because identities only refer to objects read earlier
      // in this same pass.
      return new AnimationUtils$RevealAnimationSetting$$Parcelable(read(parcel, new IdentityCollection()));
    }


    public AnimationUtils$RevealAnimationSetting$$Parcelable[] newArray(int i) {
      return new AnimationUtils$RevealAnimationSetting$$Parcelable[i];
    }

  }
  ;

  public int describeContents() {
    return  0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(revealAnimationSetting, parcel, flags, new IdentityCollection());
  }

  public static void write(AnimationUtils.RevealAnimationSetting setting, Parcel parcel, int i, IdentityCollection identityMap) {
    // When identityMap.getKey(setting) is not -1, only that int is written and no fields follow.
    int identity = identityMap.getKey(setting);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put assigns the new identity, which is written first; the four fields follow in the order
      // read expects.
      parcel.writeInt(identityMap.put(setting));
      parcel.writeInt(setting.centerY);
      parcel.writeInt(setting.centerX);
      parcel.writeInt(setting.endColor);
      parcel.writeInt(setting.startColor);
    }
  }

  public static AnimationUtils.RevealAnimationSetting read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // When identityMap.containsKey(identity) holds, no fields follow in the parcel, and this branch either throws or
    // returns an earlier object.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (AnimationUtils.RevealAnimationSetting) identityMap.get(identity);
      }
    } else {
      // The reserved slot is filled at once with the still-empty object. After its fields are
      // read, the object is also stored under the identity from the parcel, so a later reference
      // to that identity in the same pass returns this instance.
      int _id = identityMap.reserve();
      AnimationUtils.RevealAnimationSetting setting = new AnimationUtils.RevealAnimationSetting();
      identityMap.put(_id, setting);
      setting.centerY = parcel.readInt();
      setting.centerX = parcel.readInt();
      setting.endColor = parcel.readInt();
      setting.startColor = parcel.readInt();
      identityMap.put(identity, setting);
      return setting;
    }
  }

  public AnimationUtils.RevealAnimationSetting getParcel() {
    return revealAnimationSetting;
  }

}
