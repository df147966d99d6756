package com.meltezo.android.app.exceptions;

public class FailedSendingTokenException extends BaseException {
    // No string resource; the detail message is used.
    @Override
    protected int getMessageResId() {
        // getMessageText checks for this sentinel and falls back to getMessage().
        return Integer.MIN_VALUE;
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        return message != null ? message : "Failed sending token";
    }
}
