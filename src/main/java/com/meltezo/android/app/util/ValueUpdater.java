package com.meltezo.android.app.util;

import i.a.s.e_2;

public final class ValueUpdater implements e_2 {
    private final Object target;

    public ValueUpdater(Object target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object value) {
        // Returns target, not value. The value must be a Long or the cast throws.
        Object result = this.target;
        ObservableUtils.access$1000(result, (Long) value);
        return result;
    }
}
