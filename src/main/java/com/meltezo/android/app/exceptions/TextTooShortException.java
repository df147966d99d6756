/*
 * An error with no state whose message resource is R.string.text_too_short_exception.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class TextTooShortException extends BaseException{
    @Override
    protected int getMessageResId() {
        return R.string.text_too_short_exception;
    }
}
