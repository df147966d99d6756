/*
 * An error with no state whose message resource is R.string.startAndEndSpacePasswordException.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class StartAndEndSpacePasswordException extends BaseException {
    @Override
    protected int getMessageResId() {
        return R.string.startAndEndSpacePasswordException;
    }
}
