/*
 * Parcels a DownloadResumeUiData for Android. writeToParcel and CREATOR each call the static write
 * or read with a fresh IdentityCollection, and the only payload is the resume list, converted by
 * ParcelableConverter. The identity collection gives each instance an integer key. An instance met
 * again in the same parcel is written as its key alone and is read back as the same object.
 */
package com.meltezo.android.app.mvp.downloadResume;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltezo.android.app.base.ParcelableConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DownloadResumeUiData$$Parcelable implements Parcelable, ParcelWrapper<DownloadResumeUiData> {

    public static final Parcelable.Creator<DownloadResumeUiData$$Parcelable> CREATOR = new Creator<DownloadResumeUiData$$Parcelable>() {
        public DownloadResumeUiData$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new DownloadResumeUiData$$Parcelable(DownloadResumeUiData$$Parcelable.read(parcel$$1, new IdentityCollection()));
        }

        public DownloadResumeUiData$$Parcelable[] newArray(int size) {
            return new DownloadResumeUiData$$Parcelable[size];
        }
    };

    private DownloadResumeUiData wrapped;

    public DownloadResumeUiData$$Parcelable(DownloadResumeUiData wrapped) {
        this.wrapped = wrapped;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(wrapped, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(DownloadResumeUiData downloadResumeUiData, Parcel parcel$$0, int flags, IdentityCollection identity) {
        // A key of -1 means this instance has not yet been written to this parcel.
        int identity$$1 = identity.getKey(downloadResumeUiData);
        if (identity$$1 != -1) {
            parcel$$0.writeInt(identity$$1);
        } else {
            parcel$$0.writeInt(identity.put(downloadResumeUiData));
            new ParcelableConverter<java.util.Collection<com.meltezo.android.app.mvp.ModelLayer.entity.Resume>>().toParcel(downloadResumeUiData.resumeList, parcel$$0);
        }
    }

    public int describeContents() {
        return 0;
    }

    public DownloadResumeUiData getParcel() {
        return wrapped;
    }

    public static DownloadResumeUiData read(Parcel parcel$$1, IdentityCollection identity) {
        int id = parcel$$1.readInt();
        if (identity.containsKey(id)) {
            if (identity.isReserved(id)) {
                // The id is reserved but not yet filled, so the object is referenced again while
                // it is still being built; read cannot resolve this and throws.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DownloadResumeUiData) identity.get(id);
        }
        // A slot is reserved and filled before the list is read, so a nested reference to this
        // object resolves to it instead of recursing.
        int idx = identity.reserve();
        DownloadResumeUiData downloadResumeUiData = new DownloadResumeUiData();
        identity.put(idx, downloadResumeUiData);
        downloadResumeUiData.resumeList = new ParcelableConverter<java.util.Collection<com.meltezo.android.app.mvp.ModelLayer.entity.Resume>>().fromParcel(parcel$$1);
        // The instance is also stored under the id read from the parcel, so later references with
        // that id return it.
        identity.put(id, downloadResumeUiData);
        return downloadResumeUiData;
    }

}
