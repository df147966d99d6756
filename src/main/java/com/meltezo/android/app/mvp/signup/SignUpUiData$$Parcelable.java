/*
 * Converts SignUpUiData to and from an Android Parcel. Each write or read call threads one
 * IdentityCollection through the nested model writers, so an object already seen is stored as a
 * reference id rather than again. read must consume fields in exactly the order write emits them:
 * model 0, model 1, tabIndex, then model 2.
 */
package com.meltezo.android.app.mvp.signup;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltezo.android.app.mvp.ModelLayer.entity.SignUp0DataModel$$Parcelable;
import com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataModel$$Parcelable;
import com.meltezo.android.app.mvp.ModelLayer.entity.SignUp2DataModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class SignUpUiData$$Parcelable
    implements Parcelable, ParcelWrapper<SignUpUiData>
{

  private SignUpUiData signUpUiData$$0;
  /**
   * Each createFromParcel starts a fresh IdentityCollection, so references resolve only within one
   * parcel.
   */
  public static final Creator<SignUpUiData$$Parcelable> CREATOR = new Creator<SignUpUiData$$Parcelable>() {


    @Override
    public SignUpUiData$$Parcelable[] newArray(int size) {
      return new SignUpUiData$$Parcelable[size];
    }

    @Override
    public SignUpUiData$$Parcelable createFromParcel(Parcel parcel) {
      return new SignUpUiData$$Parcelable(read(parcel, new IdentityCollection()));
    }
  };

  public SignUpUiData$$Parcelable(SignUpUiData signUpUiData$$2) {
    signUpUiData$$0 = signUpUiData$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    write(signUpUiData$$0, parcel$$1, flags, new IdentityCollection());
  }

  public static void write(SignUpUiData signUpUiData$$1, Parcel parcel$$2, int flags, IdentityCollection identityMap$$1) {
    // getKey yields -1 for an object not yet written in this pass.
    int identity$$1 = identityMap$$1.getKey(signUpUiData$$1);
    if (identity$$1 != -1) {
      // Already written: only store the reference
      parcel$$2.writeInt(identity$$1);
    } else {
      // The new id is written before the fields so the reader can register the instance before
      // reading nested models that may point back to it.
      parcel$$2.writeInt(identityMap$$1.put(signUpUiData$$1));
      SignUp0DataModel$$Parcelable.write(signUpUiData$$1.signUp0DataModel, parcel$$2, flags, identityMap$$1);
      SignUp1DataModel$$Parcelable.write(signUpUiData$$1.signUp1DataModel, parcel$$2, flags, identityMap$$1);
      // tabIndex sits between models 1 and 2, so moving it requires the same move in read or
      // decoding breaks.
      parcel$$2.writeInt(signUpUiData$$1.tabIndex);
      SignUp2DataModel$$Parcelable.write(signUpUiData$$1.signUp2DataModel, parcel$$2, flags, identityMap$$1);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public SignUpUiData getParcel() {
    return signUpUiData$$0;
  }

  public static SignUpUiData read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
    int identity$$2 = parcel$$3.readInt();
    if (identityMap$$2.containsKey(identity$$2)) {
      // An id that is reserved but not yet filled cannot be resolved, so reading stops with an
      // exception.
      if (identityMap$$2.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return ((SignUpUiData) identityMap$$2.get(identity$$2));
      }
    } else {
      // The object is registered under a reserved key before its fields are read, so nested reads
      // that refer back to it get this same instance.
      int key$$1 = identityMap$$2.reserve();
      SignUpUiData signUpUiData$$3 = new SignUpUiData();
      identityMap$$2.put(key$$1, signUpUiData$$3);
      signUpUiData$$3.signUp0DataModel = SignUp0DataModel$$Parcelable.read(parcel$$3, identityMap$$2);
      signUpUiData$$3.signUp1DataModel = SignUp1DataModel$$Parcelable.read(parcel$$3, identityMap$$2);
      signUpUiData$$3.tabIndex = parcel$$3.readInt();
      signUpUiData$$3.signUp2DataModel = SignUp2DataModel$$Parcelable.read(parcel$$3, identityMap$$2);
      // Storing it under the id read from the parcel is how later references in the same parcel
      // find it.
      identityMap$$2.put(identity$$2, signUpUiData$$3);
      return signUpUiData$$3;
    }
  }

}
