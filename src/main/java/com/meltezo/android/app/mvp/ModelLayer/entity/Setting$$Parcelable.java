/*
 * Flattens a Setting into a Parcel and back using Parceler's identity map, so a Setting reached
 * twice in one parcel is written once and read as one instance. Only the three int fields travel,
 * in the order showPrivateNotifications, pk, showPublicNotifications, which read and write must
 * share. The transient empty flag is not written, so after a read it keeps its constructor value.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Setting$$Parcelable
        implements Parcelable, ParcelWrapper<Setting> {

    private Setting setting;

    public Setting$$Parcelable(Setting setting) {
        this.setting = setting;
    }

    @Override
    public Setting getParcel() {
        return setting;
    }


    public static final Creator<Setting$$Parcelable> CREATOR
            = new Creator<Setting$$Parcelable>() {
        @Override
        public Setting$$Parcelable createFromParcel(Parcel parcel) {
            return new Setting$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Setting$$Parcelable[] newArray(int size) {
            return new Setting$$Parcelable[size];
        }
    };

    /**
     * Reads the identity int. A completed identity returns the existing instance, and a reserved
     * one throws because that instance is still being built.
     */
    public static Setting read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (Setting) identityMap.get(identity);
            }
        } else {
            int key = identityMap.reserve();
            // The parcelled values below overwrite the constructor's pk of 1 and its zero flags.
            Setting setting = new Setting();
            identityMap.put(key, setting);
            setting.showPrivateNotifications = parcel.readInt();

            setting.pk = parcel.readInt();

            setting.showPublicNotifications = parcel.readInt();


            identityMap.put(identity, setting);
            return setting;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(setting, parcel, flags, new IdentityCollection());
    }

    public static void write(Setting setting, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(setting);

        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the Setting and returns its identity, which goes first so the reader
            // can detect repeats. A Setting already in the map writes only its identity.
            parcel.writeInt(identityMap.put(setting));

            parcel.writeInt(setting.showPrivateNotifications);

            parcel.writeInt(setting.pk);

            parcel.writeInt(setting.showPublicNotifications);


        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
