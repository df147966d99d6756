/*
 * Parcels an AppVersion for Android. writeToParcel and CREATOR each open a fresh
 * IdentityCollection and call the static write and read. Each instance is prefixed by an int
 * identity, and an instance already written in the same pass is stored as that identity alone.
 * Three fields follow in a fixed order. The transient empty flag is not written, so any AppVersion
 * read back has it false. Like TAG, it holds its field default.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppVersion$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<com.meltezo.android.app.mvp.ModelLayer.entity.AppVersion> {

    private com.meltezo.android.app.mvp.ModelLayer.entity.AppVersion appVersion$$0;

    public AppVersion$$Parcelable(com.meltezo.android.app.mvp.ModelLayer.entity.AppVersion appVersion$$2) {
        appVersion$$0 = appVersion$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Identity deduplication applies only within this single write, since the map is created
        // here.
        write(appVersion$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    @SuppressWarnings("unchecked")
    public static void write(com.meltezo.android.app.mvp.ModelLayer.entity.AppVersion appVersion$$1, Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
        // -1 means this object has not been written in the current pass.
        int identity$$0 = identityMap$$0.getKey(appVersion$$1);
        if (identity$$0 != -1) {
            // already written once: only its identity is stored
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(appVersion$$1));
            // Order here (versionCod, isForce as 1 or 0, versionName) must match the reads in
            // read, since the parcel has no field names.
            parcel$$1.writeInt(appVersion$$1.versionCod);
            parcel$$1.writeInt(appVersion$$1.isForce ? 1 : 0);
            parcel$$1.writeString(appVersion$$1.versionName);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    public static com.meltezo.android.app.mvp.ModelLayer.entity.AppVersion read(Parcel parcel$$2, org.parceler.IdentityCollection identityMap$$1) {
        com.meltezo.android.app.mvp.ModelLayer.entity.AppVersion appVersion$$4;
        int identity$$1 = parcel$$2.readInt();
        // A known, finished identity returns the earlier instance. A still-reserved one means a
        // self-referencing construction, and reading throws.
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.meltezo.android.app.mvp.ModelLayer.entity.AppVersion) identityMap$$1.get(identity$$1));
        }
        // The instance is registered before its fields are read, then stored again under the
        // parcel's identity once complete.
        int key$$0 = identityMap$$1.reserve();
        appVersion$$4 = new com.meltezo.android.app.mvp.ModelLayer.entity.AppVersion();
        identityMap$$1.put(key$$0, appVersion$$4);
        appVersion$$4.versionCod = parcel$$2.readInt();
        // Only the value 1 gives true, which matches the 1 or 0 that write stores.
        appVersion$$4.isForce = parcel$$2.readInt() == 1;
        appVersion$$4.versionName = parcel$$2.readString();
        identityMap$$1.put(identity$$1, appVersion$$4);
        return appVersion$$4;
    }

    @Override
    public com.meltezo.android.app.mvp.ModelLayer.entity.AppVersion getParcel() {
        return appVersion$$0;
    }

    public static final Parcelable.Creator<com.meltezo.android.app.mvp.ModelLayer.entity.AppVersion$$Parcelable> CREATOR = new Parcelable.Creator<com.meltezo.android.app.mvp.ModelLayer.entity.AppVersion$$Parcelable>() {
        @Override
        public com.meltezo.android.app.mvp.ModelLayer.entity.AppVersion$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each unparcel starts an empty map, mirroring the fresh map used when writing.
            return new com.meltezo.android.app.mvp.ModelLayer.entity.AppVersion$$Parcelable(com.meltezo.android.app.mvp.ModelLayer.entity.AppVersion$$Parcelable.read(parcel$$3, new org.parceler.IdentityCollection()));
        }

        @Override
        public com.meltezo.android.app.mvp.ModelLayer.entity.AppVersion$$Parcelable[] newArray(int size) {
            return new com.meltezo.android.app.mvp.ModelLayer.entity.AppVersion$$Parcelable[size];
        }
    };
}
