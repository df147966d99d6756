package com.meltezo.android.app.base;

import android.os.Parcel;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Writes a collection of @Parcel objects as one wrapped list and reads it back, for the generated
 * Parcelables whose fields are collections.
 */
public class CollectionConverter<T> {

    public void write(Collection<T> items, Parcel parcel) {
        parcel.writeParcelable(items == null ? null : Parcels.wrap(new ArrayList<>(items)), 0);
    }

    public Collection<T> read(Parcel parcel) {
        return Parcels.unwrap(parcel.readParcelable(CollectionConverter.class.getClassLoader()));
    }
}
