/*
 * An error tied to R.string.unsuccessfulLoginException, built either bare or around a
 * BaseException cause.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class UnsuccessfulLoginException extends BaseException {
    @Override
    protected int getMessageResId() {
        return R.string.unsuccessfulLoginException;
    }

    public UnsuccessfulLoginException() {
        super();

    }

    /**
     * Chains the given BaseException as the cause.
     */
    public UnsuccessfulLoginException(final BaseException cause) {
        super(cause);
    }
}
