package com.meltezo.android.app.mvp.listObservable;

import i.a.s.e_2;

/**
 * Shared stateless instance. The constructor is private.
 */
public final class ResultMapper implements e_2 {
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
