/*
 * Emits initialValue at once on subscription, then emits updatedValue once after five seconds on
 * the io scheduler, and completes.
 */
package com.meltezo.android.app.util;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ObservableUtils {
    public static <T> Observable<T> timeoutObservable(T initialValue, T updatedValue) {
        return Observable.interval(5L, TimeUnit.SECONDS, Schedulers.io())
                .take(1L)
                .map(tick -> updatedValue)
                .startWith(initialValue);
    }
}
