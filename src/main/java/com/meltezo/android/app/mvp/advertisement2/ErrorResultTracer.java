/*
 * RxJava map step that passes each Resource2 to LookupRepository.traceErrorResult and re-emits the
 * same object; one shared INSTANCE suffices because it keeps no state.
 */
package com.meltezo.android.app.mvp.advertisement2;

import app.data.Resource2;

import io.reactivex.functions.Function;

final public class ErrorResultTracer implements Function {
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
