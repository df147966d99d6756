/*
 * Exception whose message text is the invalidUniversityTypeException string from the application
 * resources.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class InvalidUniversityTypeException extends BaseException {
    @Override
    protected int getMessageResId() {
        return R.string.invalidUniversityTypeException;
    }
}
