/*
 * Computes RecyclerView DiffUtil results between an old and a new list, either directly or inside
 * a Flowable that turns a failure into a Resource2 error item.
 */
package com.meltezo.android.app.util;

import androidx.recyclerview.widget.DiffUtil;

import com.meltezo.android.app.base.Identifiable;
import com.meltezo.android.app.exceptions.RetryException;

import app.data.Resource2;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class DiffHelper {

    /**
     * A null oldList becomes an empty list, while newList is used as given. Items must implement
     * Identifiable, because areItemsTheSame casts both sides and compares getId(), and contents
     * are compared with equals. The true argument turns on move detection.
     */
    public static <T> DiffUtil.DiffResult calculateDiff(List<T> oldList, List<? extends Object> newList) {
        final List<T> oldListValue = ValueUtils.firstNonNull(oldList, new ArrayList<>(0));
        return DiffUtil.calculateDiff((new DiffUtil.Callback() {
                    @Override
                    public int getNewListSize() {
                        return newList.size();
                    }

                    @Override
                    public int getOldListSize() {
                        return oldListValue.size();
                    }

                    @Override
                    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                        return newList.get(newItemPosition).equals(oldListValue
                                .get(oldItemPosition));
                    }

                    @Override
                    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                        return ((Identifiable) newList.get(newItemPosition)).getId() == ((
                                Identifiable) oldListValue.get(oldItemPosition)).getId();
                    }
                }), true
        );
    }

    public static <T> Flowable<Resource2<DiffUtil.DiffResult>> calculateDiffAsync(List<T> oldList, List<T> newList) {
        // defer runs the diff on each subscription, on the subscribing thread unless subscribeOn
        // moves it. A null newList becomes empty, and any error, such as an item failing the
        // Identifiable cast, becomes one error item holding a RetryException.
        return Flowable.defer(() -> Flowable.just(ValueUtils.firstNonNull(newList, new ArrayList<>(0)))
                .map(newValue -> calculateDiff(oldList, newValue))
                .map(Resource2::of)
                .onErrorReturnItem(Resource2.error(RetryException.create())));
    }

}
