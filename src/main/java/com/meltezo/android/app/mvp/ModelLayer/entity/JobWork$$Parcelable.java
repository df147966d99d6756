/*
 * Writes a JobWork into a Parcel and rebuilds it, using an identity map so that an instance met
 * twice in one pass is written once and later only by its number. writeToParcel and CREATOR each
 * start a fresh map. write puts an identity number and then, on first sight, the five fields, and
 * read takes them back in exactly that order, so a field added to JobWork must be added to both in
 * the same place.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for JobWork: id, name, applyDate, status, region, read in the order written.
 */
public class JobWork$$Parcelable implements Parcelable, ParcelWrapper<JobWork> {

    private JobWork jobWork$$0;

    public JobWork$$Parcelable(JobWork jobWork$$0) {
        this.jobWork$$0 = jobWork$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(jobWork$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(JobWork jobWork$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an instance not yet written in this pass; any other number means it
        // is already in the parcel, so only that number is written.
        int identity$$0 = identityMap$$0.getKey(jobWork$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(jobWork$$1));
            parcel$$1.writeInt(jobWork$$1.id);
            parcel$$1.writeString(jobWork$$1.name);
            parcel$$1.writeString(jobWork$$1.applyDate);
            parcel$$1.writeString(jobWork$$1.status);
            parcel$$1.writeString(jobWork$$1.region);
        }
    }

    public static JobWork read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1.get(identity$$1);
        }
        // A slot is taken and filled with the new instance before its fields are read; afterwards
        // the instance is also stored under the number read from the parcel, so a later reference
        // to that number returns this same object.
        int reservation$$0 = identityMap$$1.reserve();
        JobWork jobWork$$2 = new JobWork();
        identityMap$$1.put(reservation$$0, jobWork$$2);
        jobWork$$2.id = parcel$$2.readInt();
        jobWork$$2.name = parcel$$2.readString();
        jobWork$$2.applyDate = parcel$$2.readString();
        jobWork$$2.status = parcel$$2.readString();
        jobWork$$2.region = parcel$$2.readString();
        identityMap$$1.put(identity$$1, jobWork$$2);
        return jobWork$$2;
    }

    @Override
    public JobWork getParcel() {
        return jobWork$$0;
    }

    public static final Creator<JobWork$$Parcelable> CREATOR = new Creator<JobWork$$Parcelable>() {
        @Override
        public JobWork$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new JobWork$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public JobWork$$Parcelable[] newArray(int size) {
            return new JobWork$$Parcelable[size];
        }
    };
}
