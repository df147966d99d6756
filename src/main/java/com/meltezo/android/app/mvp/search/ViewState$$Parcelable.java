/*
 * Wraps a ViewState so Android can put it in a Parcel and rebuild it. write emits an identity int
 * and, only for an instance not yet seen in the IdentityCollection, its fields through each type's
 * own helper or Parcel primitives. read mirrors this and returns the already built instance when
 * an identity repeats. Because read must consume exactly what write produced, both methods must
 * keep the same field order.
 */
package com.meltezo.android.app.mvp.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltezo.android.app.mvp.ModelLayer.entity.ContractType$$Parcelable;
import com.meltezo.android.app.mvp.ModelLayer.entity.Field$$Parcelable;
import com.meltezo.android.app.mvp.ModelLayer.entity.GenderType$$Parcelable;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition$$Parcelable;
import com.meltezo.android.app.mvp.ModelLayer.entity.Region$$Parcelable;
import com.meltezo.android.app.util.AnimationUtils$RevealAnimationSetting$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ViewState$$Parcelable implements Parcelable, ParcelWrapper<ViewState> {

  /**
   * Android calls this to rebuild the wrapper; each top-level read starts with an empty
   * IdentityCollection.
   */
  public static final Parcelable.Creator<ViewState$$Parcelable> CREATOR = new Parcelable.Creator<ViewState$$Parcelable>() {
    @Override
    public ViewState$$Parcelable createFromParcel(Parcel parcel) {
      return new ViewState$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ViewState$$Parcelable[] newArray(int size) {
      return new ViewState$$Parcelable[size];
    }
  };
  /**
   * The wrapped state, handed back unchanged by getParcel.
   */
  private ViewState viewState;

  public ViewState$$Parcelable(ViewState viewState) {
    this.viewState = viewState;
  }

  public static ViewState read(Parcel parcel, IdentityCollection identityMap) {
    ViewState viewState;
    int identity = parcel.readInt();
    // A known identity means this instance was read earlier in the same parcel. If its key is only
    // reserved, it is still being built, which signals a reference loop.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ViewState) identityMap.get(identity);
    }

    // The new instance is stored under the reserved key before its fields are read, then under the
    // written identity once complete, so later repeats of that identity resolve to it.
    int reservation = identityMap.reserve();
    viewState = new ViewState();
    identityMap.put(reservation, viewState);

    // Read order must match write: contract type, field, search type, reveal setting, query,
    // gender, job position, region.
    viewState.selectedContractType = ContractType$$Parcelable.read(parcel, identityMap);
    viewState.selectedField = Field$$Parcelable.read(parcel, identityMap);
    viewState.searchType = parcel.readInt();

    viewState.revealAnimationSetting = AnimationUtils$RevealAnimationSetting$$Parcelable.read(parcel, identityMap);

    viewState.searchQuery = parcel.readString();
    viewState.selectedGenderType = GenderType$$Parcelable.read(parcel, identityMap);
    viewState.selectedJobPosition = JobPosition$$Parcelable.read(parcel, identityMap);

    viewState.region = Region$$Parcelable.read(parcel, identityMap);
    identityMap.put(identity, viewState);
    return viewState;
  }

  public static void write(ViewState viewState, Parcel parcel, int flag, IdentityCollection identityMap) {
    // getKey yields -1 for an instance not yet written; a repeat writes only its key, so the same
    // object is sent once per parcel.
    int identity = identityMap.getKey(viewState);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put returns the new key, written first so read can register the instance under it.
      parcel.writeInt(identityMap.put(viewState));
      ContractType$$Parcelable.write(viewState.selectedContractType, parcel, flag, identityMap);
      Field$$Parcelable.write(viewState.selectedField, parcel, flag, identityMap);
      parcel.writeInt(viewState.searchType);

      AnimationUtils$RevealAnimationSetting$$Parcelable.write(viewState.revealAnimationSetting, parcel, flag, identityMap);

      parcel.writeString(viewState.searchQuery);
      GenderType$$Parcelable.write(viewState.selectedGenderType, parcel, flag, identityMap);
      JobPosition$$Parcelable.write(viewState.selectedJobPosition, parcel, flag, identityMap);

      Region$$Parcelable.write(viewState.region, parcel, flag, identityMap);
    }
  }

  @Override
  public void writeToParcel(Parcel parcel, int flag) {
    // A fresh collection per call, so identity keys are local to this parcel.
    write(viewState, parcel, flag, new IdentityCollection());
  }

  @Override
  public int describeContents() {
    // 0 declares no special contents such as file descriptors.
    return 0;
  }

  @Override
  public ViewState getParcel() {
    return viewState;
  }

}
