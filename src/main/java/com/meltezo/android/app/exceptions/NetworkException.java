/*
 * Exception for the networkDisconnectException string; a message passed to the String constructor
 * is kept for getMessage, while getMessageText and getFullMessage still show the resource string.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class NetworkException extends BaseException {

    public static NetworkException create() {
        return new NetworkException();
    }

    @Override
    protected int getMessageResId() {
        return R.string.networkDisconnectException;
    }

    public NetworkException() {
        super();
    }

    public NetworkException(String message) {
        super(message);
    }
}
