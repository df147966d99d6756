/*
 * Exception whose user-facing text is the cannotWriteException string resource.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class CannotWriteException extends BaseException {
    @Override
    protected int getMessageResId() {
        return R.string.cannotWriteException;
    }
}
