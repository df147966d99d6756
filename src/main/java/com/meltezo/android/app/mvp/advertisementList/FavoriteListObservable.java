/*
 * Emits one toggle-favorite result per subscription and then completes. It asks the view model to
 * load the given favorites page, then emits an in-flight result holding a copy of the view model's
 * advertisement values.
 */
package com.meltezo.android.app.mvp.advertisementList;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;

class FavoriteListObservable extends Observable<Result.ToggleFavoriteResult> {

    final AdvertisementViewModel viewModel;
    final Integer page;

    FavoriteListObservable(AdvertisementViewModel viewModel, Integer page) {
        this.viewModel = viewModel;
        this.page = page;
    }

    @Override
    protected void subscribeActual(Observer<? super Result.ToggleFavoriteResult> observer) {
        observer.onSubscribe(Disposables.empty());
        viewModel.getFavorites(page);
        // The values are read right after getFavorites returns, so they show whatever the map
        // holds at that moment.
        observer.onNext(Result.ToggleFavoriteResult.inFlight(new ArrayList(viewModel.advertisements.values())));
        observer.onComplete();
    }
}
