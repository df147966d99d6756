package com.meltezo.android.app.mvp.advertisement2;

import shared.lib.android.core.model.Resource2;

import i.a.s.e_2;

/**
 * Passes notifyFlag with each Resource2 to LookupRepository.mapFlagResult, then returns the same
 * Resource2 unchanged.
 */
public final class FlagResultMapper implements e_2 {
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
