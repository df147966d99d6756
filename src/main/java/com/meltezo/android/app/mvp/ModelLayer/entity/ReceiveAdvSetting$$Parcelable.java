/*
 * Wraps a ReceiveAdvSetting for passing through an Android Parcel. It uses the same identity
 * scheme as the other wrappers: a fresh IdentityCollection per pass, an id int first, and a
 * repeated object reduced to its id. The static write and read pair must list the fields in
 * exactly the same order. That order differs from the declaration order in ReceiveAdvSetting, so a
 * new field has to be added at the same place in both methods. The ReceiveField list is handled by
 * ReceiveField$$Parcelable with the shared identity map, so its entries take part in the same
 * identity tracking.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltezo.android.app.base.ParcelableConverter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ReceiveAdvSetting$$Parcelable
        implements Parcelable, ParcelWrapper<ReceiveAdvSetting>
{

    private ReceiveAdvSetting receiveAdvSetting$$0;

    public ReceiveAdvSetting$$Parcelable(ReceiveAdvSetting receiveAdvSetting$$2)
    {
        receiveAdvSetting$$0 = receiveAdvSetting$$2;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags)
    {
        write(receiveAdvSetting$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(ReceiveAdvSetting receiveAdvSetting$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0)
    {
        // -1 marks an object not yet written in this pass. Any other key writes just that id and
        // skips the fields.
        int identity$$0 = identityMap$$0.getKey(receiveAdvSetting$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(receiveAdvSetting$$1));
            // The nullable Integer is sent as a flag. -1 marks null; otherwise a 1 is followed by
            // the value, so 7 is written as 1, 7.
            if (receiveAdvSetting$$1.receivedFieldId == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt((receiveAdvSetting$$1.receivedFieldId).intValue());
            }
            // Each boolean is written as 1 or 0. The sequence of writes here is the wire layout
            // that read depends on.
            parcel$$1.writeInt((receiveAdvSetting$$1.receiveMyCity ? 1 : 0));
            parcel$$1.writeInt((receiveAdvSetting$$1.receiveSpecials ? 1 : 0));
            (new ParcelableConverter()).toParcel(((Collection) (receiveAdvSetting$$1.jobPositions)), parcel$$1);
            parcel$$1.writeInt((receiveAdvSetting$$1.receiveField ? 1 : 0));
            parcel$$1.writeInt((receiveAdvSetting$$1.receiveMyProvince ? 1 : 0));
            parcel$$1.writeInt((receiveAdvSetting$$1.empty ? 1 : 0));
            parcel$$1.writeInt((receiveAdvSetting$$1.autoSendCv ? 1 : 0));
            parcel$$1.writeInt((receiveAdvSetting$$1.receiveMyCountry ? 1 : 0));
            parcel$$1.writeInt((receiveAdvSetting$$1.receiveJobPosition ? 1 : 0));
            // A null list writes -1. Otherwise the size is written, then each ReceiveField,
            // through the same identity map, so a ReceiveField repeated in the list is stored in
            // full once and then as its id.
            if (receiveAdvSetting$$1.myFields == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(receiveAdvSetting$$1.myFields.size());
                for (ReceiveField receiveField$$1 : receiveAdvSetting$$1.myFields) {
                    ReceiveField$$Parcelable.write(receiveField$$1, parcel$$1, flags$$0, identityMap$$0);
                }
            }
            parcel$$1.writeInt((receiveAdvSetting$$1.receiveForeignCountries ? 1 : 0));
            // time is written last, and read takes it last.
            parcel$$1.writeLong(receiveAdvSetting$$1.time);
        }
    }

    public static ReceiveAdvSetting read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((ReceiveAdvSetting) identityMap$$1.get(identity$$1));
            }
        } else {
            // The slot is reserved and filled before any field is read. The parcel's id is bound
            // only after all fields are restored.
            int key$$0 = identityMap$$1.reserve();
            ReceiveAdvSetting receiveAdvSetting$$2 = new ReceiveAdvSetting();
            identityMap$$1.put(key$$0, receiveAdvSetting$$2);
            // A present value takes two reads, the flag and then the value. A flag of -1 gives
            // null and consumes no second int.
            receiveAdvSetting$$2.receivedFieldId = ((parcel$$2.readInt() < 0)?null:Integer.valueOf(parcel$$2.readInt()));
            // Only 1 maps to true; any other int gives false.
            receiveAdvSetting$$2.receiveMyCity = (parcel$$2.readInt() == 1);
            receiveAdvSetting$$2.receiveSpecials = (parcel$$2.readInt() == 1);
            receiveAdvSetting$$2.jobPositions = ((Collection<JobPosition>) (new ParcelableConverter().fromParcel(parcel$$2)));
            receiveAdvSetting$$2.receiveField = (parcel$$2.readInt() == 1);
            receiveAdvSetting$$2.receiveMyProvince = (parcel$$2.readInt() == 1);
            receiveAdvSetting$$2.empty = (parcel$$2.readInt() == 1);
            receiveAdvSetting$$2.autoSendCv = (parcel$$2.readInt() == 1);
            receiveAdvSetting$$2.receiveMyCountry = (parcel$$2.readInt() == 1);
            receiveAdvSetting$$2.receiveJobPosition = (parcel$$2.readInt() == 1);
            // -1 restores null and 0 restores an empty ArrayList. A count n reads n ReceiveField
            // entries through the shared identity map.
            int count$$0 = parcel$$2.readInt();
            List<ReceiveField> list$$0;
            if (count$$0 >= 0) {
                list$$0 = new ArrayList<>(count$$0);
                for (int i$$0 = 0; i$$0 < count$$0; i$$0++)
                    list$$0.add((ReceiveField) ReceiveField$$Parcelable.read(parcel$$2, identityMap$$1));

            } else {
                list$$0 = null;
            }
            receiveAdvSetting$$2.myFields = list$$0;
            receiveAdvSetting$$2.receiveForeignCountries = (parcel$$2.readInt() == 1);
            // Replaces the current time that new ReceiveAdvSetting() set with the value that was
            // sent.
            receiveAdvSetting$$2.time = parcel$$2.readLong();
            identityMap$$1.put(identity$$1, receiveAdvSetting$$2);
            return receiveAdvSetting$$2;
        }
    }

    public ReceiveAdvSetting getParcel() {
        return receiveAdvSetting$$0;
    }

    public static final Creator<ReceiveAdvSetting$$Parcelable> CREATOR = new Creator<ReceiveAdvSetting$$Parcelable>() {


        public ReceiveAdvSetting$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new ReceiveAdvSetting$$Parcelable(ReceiveAdvSetting$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }


        public ReceiveAdvSetting$$Parcelable[] newArray(int size) {
            return new ReceiveAdvSetting$$Parcelable[size];
        }

    };

}
