/*
 * Supplies LovItem lists from LookupRepository.getCities, emitting an empty list instead of an
 * error when the lookup fails.
 */
package com.meltezo.android.app.mvp.advertisement2;

import com.tordeno.android.LovItem;
import com.tordeno.android.LovModels;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ItemListProvider implements LovModels.ItemListProvider {
    @Override
    public Observable<List<LovItem>> getItems(String s) {
        // defer postpones the lookup until subscription, so each subscriber starts its own load on
        // the io scheduler; switchMap keeps only the latest result.
        return Observable.defer(() -> LookupRepository.getCities().subscribeOn(Schedulers.io()).switchMap(callback -> {
            if (callback.isError()) {
                return Observable.just(new ArrayList<>(0));
            } else {
                return Observable.just(new ArrayList<>(callback.getData()));
            }
        }));
    }
}
