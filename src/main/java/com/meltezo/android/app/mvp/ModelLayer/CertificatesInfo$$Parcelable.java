/*
 * Writes a CertificatesInfo into an Android Parcel and rebuilds it. write emits an identity key
 * and then the certificate collection through ParcelableConverter; read consumes them in the same
 * order. The shared IdentityCollection makes an instance that appears twice come back as one
 * object.
 */
package com.meltezo.android.app.mvp.ModelLayer;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltezo.android.app.base.ParcelableConverter;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserCertificate;

import java.util.Collection;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CertificatesInfo$$Parcelable
        implements Parcelable, ParcelWrapper<CertificatesInfo>
{

    private CertificatesInfo certificatesInfo;
    public static final Creator<CertificatesInfo$$Parcelable> CREATOR = new Creator<CertificatesInfo$$Parcelable>() {
        @Override
        public CertificatesInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new CertificatesInfo$$Parcelable(CertificatesInfo$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public CertificatesInfo$$Parcelable[] newArray(int size) {
            return new CertificatesInfo$$Parcelable[size];
        }
    };

    public CertificatesInfo$$Parcelable(CertificatesInfo info) {
        certificatesInfo = info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(certificatesInfo, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(CertificatesInfo info, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // -1 means this instance is not yet in the parcel. Any other value is an earlier key, and
        // only that key is written.
        int identityHash = identityMap.getKey(info);
        if (identityHash != -1) {
            parcel.writeInt(identityHash);
        } else {
            parcel.writeInt(identityMap.put(info));
            // The whole collection is encoded by ParcelableConverter, so read must use the same
            // converter type to decode it.
            new ParcelableConverter<Collection<UserCertificate>>().toParcel(info.certificateList, parcel);
        }
    }

    public static CertificatesInfo read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identityKey = parcel.readInt();
        if (identityMap.containsKey(identityKey)) {
            // A reserved key points at an instance still under construction, so deserialization
            // stops with an exception.
            if (identityMap.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (CertificatesInfo)identityMap.get(identityKey);
            }
        } else {
            // The fresh instance is registered before the collection is read, so back-references
            // inside it resolve to this object.
            int uuid = identityMap.reserve();
            CertificatesInfo info = new CertificatesInfo();
            identityMap.put(uuid, info);
            // Set directly because certificateList is package-private.
            info.certificateList = new ParcelableConverter<Collection<UserCertificate>>().fromParcel(parcel);
            identityMap.put(identityKey, info);
            return info;
        }
    }

    @Override
    public CertificatesInfo getParcel() {
        return certificatesInfo;
    }
}
