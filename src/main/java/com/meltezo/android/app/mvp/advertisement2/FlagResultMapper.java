/*
 * RxJava map step that hands each Resource2, with the boolean fixed at construction, to
 * LookupRepository.mapFlagResult and re-emits the same resource object.
 */
package com.meltezo.android.app.mvp.advertisement2;

import app.data.Resource2;

import io.reactivex.functions.Function;

public final class FlagResultMapper implements Function {
    private final boolean notifyFlag;

    public FlagResultMapper(final boolean notifyFlag) {
        super();
        this.notifyFlag = notifyFlag;
    }

    @Override
    public final Object apply(Object o) {
        boolean flag = this.notifyFlag;
        Resource2 resource = (Resource2) o;
        LookupRepository.mapFlagResult(flag, resource);
        return resource;
    }
}
