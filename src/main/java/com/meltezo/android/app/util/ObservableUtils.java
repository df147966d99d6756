package com.meltezo.android.app.util;

import i.a.x.b_2;

import java.util.concurrent.TimeUnit;

public class ObservableUtils {
    public static <T> i.a.j_2<T> timeoutObservable(T initialValue, T updatedValue) {
        // Each tick is ignored and mapped to updatedValue.
        return i.a.j_2.d(5L, TimeUnit.SECONDS, b_2.b())
                .c(1L)
                .c(tick -> updatedValue)
                .d(initialValue);
    }
}
