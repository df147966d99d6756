/*
 * Sends a CvQuality through an Android Parcel inside this wrapper, writing an identity id and then
 * grade, id, maxGrade, percent and quality, and reading them back in that same order. Write and
 * read share the identity scheme: a CvQuality seen earlier in the same parcel is written as its id
 * and restored as the same instance.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class CvQuality$$Parcelable
    implements Parcelable, ParcelWrapper<CvQuality>
{

    /**
     * Android looks up this public static Creator by name; createFromParcel starts a new identity
     * collection for each parcel.
     */
    public final static Parcelable.Creator<CvQuality$$Parcelable> CREATOR = new Creator<CvQuality$$Parcelable>() {


        public CvQuality$$Parcelable createFromParcel(Parcel parcel) {
            return new CvQuality$$Parcelable(CvQuality$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        public CvQuality$$Parcelable[] newArray(int size) {
            return new CvQuality$$Parcelable[size] ;
        }

    }
    ;
    private CvQuality cvQuality$$0 ;

    public CvQuality$$Parcelable(CvQuality quality) {
        cvQuality$$0 = quality;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(cvQuality$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(CvQuality cvQuality, Parcel parcel, int flags, org.parceler.IdentityCollection identity) {
        int id;
        id = identity.getKey(cvQuality);
        if (id!= -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(identity.put(cvQuality));
            // Ints and strings alternate, so swapping any pair here or in read shifts every later
            // field, e.g. reading id where grade was written.
            parcel.writeInt(cvQuality.grade);
            parcel.writeString(cvQuality.id);
            parcel.writeInt(cvQuality.maxGrade);
            parcel.writeInt(cvQuality.percent);
            parcel.writeString(cvQuality.quality);
        }
    }

    public static CvQuality read(Parcel parcel, org.parceler.IdentityCollection identity) {
        int id = parcel.readInt();
        if (identity.containsKey(id)) {
            if (identity.isReserved(id)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((CvQuality) identity.get(id));
        }
        // The new object is held under a reserved id while its fields are read, so a loop back to
        // it is detected above.
        int id0 = identity.reserve();
        CvQuality cvQuality = new CvQuality();
        identity.put(id0, cvQuality);
        cvQuality.grade = parcel.readInt();
        cvQuality.id = parcel.readString();
        cvQuality.maxGrade = parcel.readInt();
        cvQuality.percent = parcel.readInt();
        cvQuality.quality = parcel.readString();
        identity.put(id, cvQuality);
        return cvQuality;
    }

    public CvQuality getParcel() {
        return cvQuality$$0;
    }

}
