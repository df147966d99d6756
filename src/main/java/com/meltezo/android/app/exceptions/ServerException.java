/*
 * Signals a server failure whose message resource is R.string.server_error_ocurred, built bare or
 * with a plain-text message.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class ServerException extends BaseException {

    /**
     * The factory returns the no-argument form typed as BaseException.
     */
    public static BaseException createServerException() {
        return new ServerException();
    }

    @Override
    protected int getMessageResId() {
        return R.string.server_error_ocurred;
    }

    public ServerException() {
    }

    public ServerException(final String message) {
        super(message);
    }
}
