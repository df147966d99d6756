/*
 * Search-family exception for the retryException string; none of its constructors set the
 * inherited newFilters, so getNewFilters returns null, and create() matches the no-argument
 * constructor.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class RetryException extends SearchBaseException {

    public static RetryException create() {
        return new RetryException();
    }

    public RetryException() {
    }

    public RetryException(String message) {
        super(message);
    }

    @Override
    protected int getMessageResId() {
        return R.string.retryException;
    }
}
