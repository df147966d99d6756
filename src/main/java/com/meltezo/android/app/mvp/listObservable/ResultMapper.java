/*
 * A stateless RxJava function that casts its input to LovResult, runs duplicate removal on it and
 * returns that same object.
 */
package com.meltezo.android.app.mvp.listObservable;

import io.reactivex.functions.Function;

public final class ResultMapper implements Function {
    public static final ResultMapper INSTANCE = new ResultMapper();

    private ResultMapper() {
    }

    @Override
    public final Object apply(Object it) {
        LovResult result = (LovResult) it;
        LovMultiselect.removeDuplicateItems(result);
        return result;
    }
}
