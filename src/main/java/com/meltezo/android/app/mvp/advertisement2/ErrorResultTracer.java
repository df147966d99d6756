package com.meltezo.android.app.mvp.advertisement2;

import shared.lib.android.core.model.Resource2;

import i.a.s.e_2;

/**
 * Stateless singleton: hands each Resource2 to LookupRepository.traceErrorResult and returns the
 * same object unchanged.
 */
final public class ErrorResultTracer implements e_2 {
    public static final ErrorResultTracer INSTANCE;

    static {
        INSTANCE = new ErrorResultTracer();
    }

    private ErrorResultTracer() {
        super();
    }

    @Override
    final public Object apply(Object o) {
        Resource2 resource = (Resource2) o;
        LookupRepository.traceErrorResult(resource);
        return resource;
    }
}
