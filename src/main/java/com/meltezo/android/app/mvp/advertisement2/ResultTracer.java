/*
 * RxJava map step that feeds each Resource2 to UserService.traceResult and passes it on unchanged;
 * the stateless mapper is shared through INSTANCE.
 */
package com.meltezo.android.app.mvp.advertisement2;

import app.data.Resource2;

import io.reactivex.functions.Function;

final public class ResultTracer implements Function {
    public static final ResultTracer INSTANCE;

    static {
        INSTANCE = new ResultTracer();
    }

    private ResultTracer() {
        super();
    }

    @Override
    final public Object apply(Object o) {
        Resource2 resource = (Resource2) o;
        UserService.traceResult(resource);
        return resource;
    }
}
