package com.meltezo.android.app.exceptions;

public class FailedSendingTokenException extends BaseException {
    // No string resource; the detail message is used.
    @Override
    protected int getMessageResId() {
        // getMessageText checks for this sentinel and falls back to getMessage().
        return Integer.MIN_VALUE;
    }
}
