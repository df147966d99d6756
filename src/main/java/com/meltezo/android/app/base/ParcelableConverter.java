/*
 * Parceler converter that stores a non-null value as a nested Parcelable wrapper, leaving null
 * handling to NullableParcelConverter; reading unwraps it using this class's class loader.
 */
package com.meltezo.android.app.base;

import android.os.Parcel;

public class ParcelableConverter<T> extends org.parceler.converter.NullableParcelConverter<T> {
    @Override
    public void nullSafeToParcel(T t, Parcel parcel) {
        parcel.writeParcelable(org.parceler.Parcels.wrap(t), 0);
    }

    @Override
    public T nullSafeFromParcel(Parcel parcel) {
        return org.parceler.Parcels.unwrap(parcel.readParcelable(ParcelableConverter.class.getClassLoader()));
    }
}
