/*
 * Supplies the first item of each favorite toggle in InboxViewModel, synchronously on
 * subscription, ahead of the request's results.
 */
package com.meltezo.android.app.mvp.inbox;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;

// Marks the ad's favorite toggle as in flight and emits the current list once.
class ToggleResultObservable extends Observable<Result.ToggleFavoriteResult> {
    final InboxViewModel viewModel;
    final Integer postId;

    ToggleResultObservable(InboxViewModel viewModel, Integer postId) {
        this.viewModel = viewModel;
        this.postId = postId;
    }


    @Override
    protected void subscribeActual(Observer<? super Result.ToggleFavoriteResult> observer) {
        // The mark must be set before the cache is copied so the emitted list includes it.
        viewModel.markAsNew(postId);
        observer.onNext(Result.ToggleFavoriteResult.ofInFlight(new ArrayList<>(viewModel.notifiedAds.values())));
        observer.onComplete();
    }
}
