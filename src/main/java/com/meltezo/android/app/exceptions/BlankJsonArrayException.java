package com.meltezo.android.app.exceptions;

public class BlankJsonArrayException extends BaseException {
    // No string resource; the detail message is used.
    @Override
    protected int getMessageResId() {
        // getMessageText checks for this sentinel and falls back to getMessage().
        return Integer.MIN_VALUE;
    }
}
