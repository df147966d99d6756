/*
 * An error tied to R.string.unknownServerException, built bare, around a BaseException cause, or
 * with a text message.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class UnknownServerException extends BaseException {
    @Override
    protected int getMessageResId() {
        return R.string.unknownServerException;
    }

    public UnknownServerException() {
        super();
    }

    /**
     * The cause is passed to BaseException unchanged.
     */
    public UnknownServerException(final BaseException cause) {
        super(cause);
    }

    public UnknownServerException(String message) {
        super(message);
    }
}
