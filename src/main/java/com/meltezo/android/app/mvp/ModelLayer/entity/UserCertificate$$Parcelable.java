/*
 * Writes a UserCertificate into an Android Parcel and rebuilds it with Parceler's
 * IdentityCollection. A new certificate is sent as its key, then its strings, then its two
 * PeriodDate fields through PeriodDate$$Parcelable with the same collection, then three nullable
 * Integers, each as a flag and a value. A certificate already written with that collection is sent
 * as its key alone. read takes the fields back in exactly the order write sent them, so the two
 * methods must change together.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserCertificate$$Parcelable
        implements Parcelable, ParcelWrapper<UserCertificate> {

    private UserCertificate userCertificate$$0;
    public static final Creator<UserCertificate$$Parcelable> CREATOR = new Creator<UserCertificate$$Parcelable>() {

        @Override
        public UserCertificate$$Parcelable createFromParcel(Parcel parcel) {
            return new UserCertificate$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public UserCertificate$$Parcelable[] newArray(int i) {
            return new UserCertificate$$Parcelable[i];
        }
    };

    public UserCertificate$$Parcelable(UserCertificate userCertificate) {
        this.userCertificate$$0 = userCertificate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static UserCertificate read(Parcel parcel, IdentityCollection identities) {
        int identity = parcel.readInt();
        // a known identity was read before, or is still being built
        if (identities.containsKey(identity)) {
            // A reserved key is a certificate whose fields are still being read; reaching it again
            // means a loop that this reader cannot resolve.
            if (identities.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (UserCertificate) identities.get(identity);
            }
        } else {
            // The empty certificate is reserved and stored before its nested PeriodDate fields are
            // read.
            int reservation = identities.reserve();
            UserCertificate userCertificate = new UserCertificate();
            identities.put(reservation, userCertificate);
            userCertificate.licenseNo = parcel.readString();
            userCertificate.endDate = PeriodDate$$Parcelable.read(parcel, identities);
            userCertificate.authority = parcel.readString();
            userCertificate.name = parcel.readString();
            userCertificate.description = parcel.readString();
            // Each nullable Integer takes two reads: a flag, then the value only when the flag is
            // not negative. Example: showOrder 3 arrives as 1, 3 and is rebuilt as 3, while -1
            // alone becomes null.
            userCertificate.showOrder = parcel.readInt() < 0 ? null : parcel.readInt();
            userCertificate.id = parcel.readInt() < 0 ? null : parcel.readInt();
            userCertificate.value = parcel.readInt() < 0 ? null : parcel.readInt();
            userCertificate.url = parcel.readString();
            userCertificate.startDate = PeriodDate$$Parcelable.read(parcel, identities);
            // Stored under its parcel key once every field is set.
            identities.put(identity, userCertificate);
            return userCertificate;
        }
    }

    public static void write(UserCertificate object, Parcel parcel, int flags, IdentityCollection identities) {
        int key = identities.getKey(object);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // The field order here is licenseNo, endDate, authority, name, description, showOrder,
            // id, value, url, startDate, and read must follow it.
            parcel.writeInt(identities.put(object));
            parcel.writeString(object.licenseNo);

            PeriodDate$$Parcelable.write(object.endDate, parcel, flags, identities);
            parcel.writeString(object.authority);
            parcel.writeString(object.name);
            parcel.writeString(object.description);
            // A null Integer is written as -1 alone, and a set one as 1 followed by its value.
            if (object.showOrder == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(object.showOrder);
            }
            if (object.id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(object.id);
            }
            if (object.value == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(object.value);
            }
            parcel.writeString(object.url);
            PeriodDate$$Parcelable.write(object.startDate, parcel, flags, identities);
        }
    }

    @Override
    public UserCertificate getParcel() {
        return this.userCertificate$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(this.userCertificate$$0, parcel, i, new IdentityCollection());
    }
}
