/*
 * A fallback error tied to R.string.reOpenPage, built bare, around a BaseException cause, or with
 * a text message.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class UnknownException extends BaseException{

    /**
     * The factory wraps RetryException.create() as the cause, so its result carries that retry
     * error.
     */
    public static UnknownException createUnknownException(){
        return new UnknownException(RetryException.create());
    }

    @Override
    protected int getMessageResId() {
        return R.string.reOpenPage;
    }

    public UnknownException() {
        super();
    }

    public UnknownException(final BaseException cause) {
        super(cause);
    }

    public UnknownException(String message) {
        super(message);
    }
}
