/*
 * Parceler converter that writes a RealmList as a count followed by one wrapped Parcelable per
 * item, and reads it back into a new unmanaged RealmList.
 */
package com.meltezo.android.app.base;

import android.os.Parcel;

import io.realm.RealmList;
import io.realm.RealmModel;

import lombok.val;

public class RealmListConverter<T extends RealmModel> implements org.parceler.TypeRangeParcelConverter<RealmList<T>, RealmList<T>> {
    @Override
    public void toParcel(RealmList<T> list, Parcel parcel) {
        // A null list is written as -1. On reading, the loop then runs zero times, so a null list
        // comes back as an empty list rather than null.
        parcel.writeInt(list == null ? -1 : list.size());

        if (list != null)
            for (T item : list)
                parcel.writeParcelable(org.parceler.Parcels.wrap(item), 0);
    }

    @Override
    public RealmList<T> fromParcel(Parcel parcel) {
        val size = parcel.readInt();
        val list = new RealmList<T>();
        for (int i = 0; i < size; i++)
            list.add((T) org.parceler.Parcels.unwrap(parcel.readParcelable(RealmListConverter.class.getClassLoader())));
        return list;
    }
}
