/*
 * RxJava Function that hands its stored target and the incoming value, cast to Long, to
 * ObservableUtils.access$1000, then returns the target.
 */
package com.meltezo.android.app.util;

import io.reactivex.functions.Function;

public final class ValueUpdater implements Function {
    private final Object target;

    public ValueUpdater(Object target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object value) {
        Object result = this.target;
        ObservableUtils.access$1000(result, (Long) value);
        return result;
    }
}
