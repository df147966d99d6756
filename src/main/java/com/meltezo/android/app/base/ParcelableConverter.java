package com.meltezo.android.app.base;

import android.os.Parcel;

/**
 * Writes one Parcelable with flags 0 and reads it back with this class's loader, so app classes
 * resolve.
 */
public class ParcelableConverter<T> extends org.parceler.h.a<T> {
    @Override
    public void b(T t, Parcel parcel) {
        parcel.writeParcelable(org.parceler.e_2.a(t), 0);
    }

    @Override
    public T b(Parcel parcel) {
        return org.parceler.e_2.a(parcel.readParcelable(ParcelableConverter.class.getClassLoader()));
    }
}
