/*
 * Writes a Resume into a Parcel and rebuilds it, using an identity map so that an instance met
 * twice in one pass is written once and afterwards only by its number. writeToParcel and CREATOR
 * each start a fresh map. write puts the identity number and, on first sight, the three strings,
 * and read must take them back in the same order.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Resume: title, code, url, read in the order written.
 */
public class Resume$$Parcelable implements Parcelable, ParcelWrapper<Resume> {

    private Resume resume$$0;

    public Resume$$Parcelable(Resume resume$$0) {
        this.resume$$0 = resume$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(resume$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Resume resume$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // A result other than -1 means this Resume already went into the parcel in this pass, so
        // only its number is written.
        int identity$$0 = identityMap$$0.getKey(resume$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(resume$$1));
            // The order here, title then code then url, is the order read expects; changing one
            // side alone would put each value in the wrong field.
            parcel$$1.writeString(resume$$1.title);
            parcel$$1.writeString(resume$$1.code);
            parcel$$1.writeString(resume$$1.url);
        }
    }

    public static Resume read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1.get(identity$$1);
        }
        int reservation$$0 = identityMap$$1.reserve();
        Resume resume$$2 = new Resume();
        // The new object is registered before its fields are filled, then stored again under the
        // parcel's number, so a repeated reference to it gets this same object.
        identityMap$$1.put(reservation$$0, resume$$2);
        resume$$2.title = parcel$$2.readString();
        resume$$2.code = parcel$$2.readString();
        resume$$2.url = parcel$$2.readString();
        identityMap$$1.put(identity$$1, resume$$2);
        return resume$$2;
    }

    @Override
    public Resume getParcel() {
        return resume$$0;
    }

    public static final Creator<Resume$$Parcelable> CREATOR = new Creator<Resume$$Parcelable>() {
        @Override
        public Resume$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Resume$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public Resume$$Parcelable[] newArray(int size) {
            return new Resume$$Parcelable[size];
        }
    };
}
