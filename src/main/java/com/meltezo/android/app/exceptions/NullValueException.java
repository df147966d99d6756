package com.meltezo.android.app.exceptions;

public class NullValueException extends BaseException {

    /**
     * getMessageText shows this message, because getMessageResId returns the sentinel.
     */
    public NullValueException(String message) {
        super(message);
    }

    // No string resource; the detail message is used.
    @Override
    protected int getMessageResId() {
        return Integer.MIN_VALUE;
    }
}
