package com.meltezo.android.app.util;

import androidx.recyclerview.widget.DiffUtil;

import com.meltezo.android.app.base.Identifiable;
import com.meltezo.android.app.exceptions.RetryException;

import f.b.a.a.i.a;

import i.a.c_2;
import i.a.s.e_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DiffHelper {

    public static <T> DiffUtil.DiffResult calculateDiff(List<T> oldList, List<? extends Object> newList) {
        // A null oldList is treated as empty.
        final WeakReference<List<T>> oldListRef = new WeakReference<>(ObjectHelper.firstNonNull(oldList, new ArrayList<>(0)));
        // Move detection is on, which adds cost on large lists.
        return DiffUtil.calculateDiff((new DiffUtil.Callback() {
                    @Override
                    public int b() {
                        return newList.size();
                    }

                    @Override
                    public int a() {
                        return oldListRef.get().size();
                    }

                    @Override
                    public boolean a(int newItemPosition, int oldItemPosition) {
                        return newList.get(newItemPosition).equals(oldListRef
                                .get().get(oldItemPosition));
                    }

                    @Override
                    public boolean b(int newItemPosition, int oldItemPosition) {
                        // Items in both lists must implement Identifiable, or these casts throw
                        // ClassCastException.
                        return ((Identifiable) newList.get(newItemPosition)).getId() == ((
                                Identifiable) oldListRef.get().get(oldItemPosition)).getId();
                    }
                }), true
        );
    }

    /**
     * The argument order is new list then old list, the reverse of calculateDiff.
     */
    public static <T> c_2<a<DiffUtil.DiffResult>> calculateDiffAsync(List<T> newList, List<T> oldList) {
        // A null newList is treated as empty, so the diff then removes every old item.
        return c_2.a(() -> c_2.c(ObjectHelper.firstNonNull(newList, new ArrayList<>(0)))
                .a(newValue -> calculateDiff(oldList, newValue))
                .a((e_2<DiffUtil.DiffResult, a<DiffUtil.DiffResult>>) a::a)
                .b(a.a(RetryException.create())));
    }

}
