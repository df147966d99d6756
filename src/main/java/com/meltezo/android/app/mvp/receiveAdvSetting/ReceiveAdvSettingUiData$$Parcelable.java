/*
 * Wraps a ReceiveAdvSettingUiData so it can be put into an Android Parcel, writing and reading its
 * two fields through the matching wrappers for UserResume and ReceiveAdvSetting. Both directions
 * share one IdentityCollection, so an object met twice in the same graph is written once and
 * afterwards referenced only by its integer key. The field order is fixed: user resume first, then
 * the receive setting, and read must mirror write exactly.
 */
package com.meltezo.android.app.mvp.receiveAdvSetting;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltezo.android.app.mvp.ModelLayer.entity.ReceiveAdvSetting$$Parcelable;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserResume$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ReceiveAdvSettingUiData$$Parcelable implements Parcelable, ParcelWrapper<ReceiveAdvSettingUiData> {
    private ReceiveAdvSettingUiData receiveAdvSettingUiData;
    public static final Creator<ReceiveAdvSettingUiData$$Parcelable> CREATOR = new Creator<ReceiveAdvSettingUiData$$Parcelable>() {
        public ReceiveAdvSettingUiData$$Parcelable createFromParcel(Parcel parcel) {
            // Each parcel gets a fresh identity map, so keys only refer to objects written into
            // that same parcel.
            return new ReceiveAdvSettingUiData$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ReceiveAdvSettingUiData$$Parcelable[] newArray(int size) {
            return new ReceiveAdvSettingUiData$$Parcelable[size];
        }
    };

    public ReceiveAdvSettingUiData$$Parcelable(ReceiveAdvSettingUiData receiveAdvSettingUiData) {
        this.receiveAdvSettingUiData = receiveAdvSettingUiData;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.receiveAdvSettingUiData, parcel, flags, new IdentityCollection());
    }

    public static void write(ReceiveAdvSettingUiData data, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written; any other value means it was already
        // emitted, so only its key goes out and its fields are skipped.
        int identity = identityMap.getKey(data);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(data));
            UserResume$$Parcelable.write(data.userResume, parcel, flags, identityMap);
            ReceiveAdvSetting$$Parcelable.write(data.receiveAdvSetting, parcel, flags, identityMap);
        }
    }

    public int describeContents() {
        return 0;
    }

    public ReceiveAdvSettingUiData getParcel() {
        return this.receiveAdvSettingUiData;
    }

    public static ReceiveAdvSettingUiData read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        ReceiveAdvSettingUiData receiveAdvSettingUiData;
        if(identityMap.containsKey(identity)) {
            // A reserved key whose object is still being built means the parcel points back at an
            // instance under construction, which cannot be resolved.
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            receiveAdvSettingUiData = (ReceiveAdvSettingUiData)identityMap.get(identity);
        } else {
            // The empty instance is registered before its fields are read, so nested data that
            // refers back to it finds it instead of recursing.
            int reservation = identityMap.reserve();
            receiveAdvSettingUiData = new ReceiveAdvSettingUiData();
            identityMap.put(reservation, receiveAdvSettingUiData);
            receiveAdvSettingUiData.userResume = UserResume$$Parcelable.read(parcel, identityMap);
            receiveAdvSettingUiData.receiveAdvSetting = ReceiveAdvSetting$$Parcelable.read(parcel, identityMap);
            // The instance is also stored under the key read from the parcel, so later references
            // with that key resolve to this object.
            identityMap.put(identity, receiveAdvSettingUiData);
        }

        return receiveAdvSettingUiData;
    }
}
