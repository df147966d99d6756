package com.meltezo.android.app.base;

import android.os.Parcel;

import io.realm.b0;
import io.realm.f0;

import lombok.val;

public class RealmListConverter<T extends f0> implements org.parceler.g_2<b0<T>, b0<T>> {
    @Override
    public void a(b0<T> list, Parcel parcel) {
        // A null list is written as size -1, and the items follow in iteration order, one
        // Parcelable each.
        parcel.writeInt(list == null ? -1 : list.size());

        if (list != null)
            for (T item : list)
                parcel.writeParcelable(org.parceler.e_2.a(item), 0);
    }

    @Override
    public b0<T> a(Parcel parcel) {
        // A size of -1 or 0 reads back as an empty list, so null does not survive the round trip.
        val size = parcel.readInt();
        val list = new b0<T>();
        for (int i = 0; i < size; i++)
            list.add((T) org.parceler.e_2.a(parcel.readParcelable(RealmListConverter.class.getClassLoader())));
        return list;
    }
}
