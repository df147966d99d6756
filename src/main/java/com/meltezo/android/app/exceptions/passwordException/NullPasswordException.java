/*
 * Exception for a missing password, tagged with PasswordExceptionType. It can be built on its own
 * or around another BaseException handed to the parent constructor, and its getMessageId hook
 * returns R.string.nullPasswordException.
 */
package com.meltezo.android.app.exceptions.passwordException;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.types.PasswordExceptionType;

public final class NullPasswordException extends BaseException implements
        PasswordExceptionType {
    public NullPasswordException() {
        super();
    }

    public NullPasswordException(BaseException baseException) {
        super(baseException);
    }

    @Override
    protected int getMessageId() {
        return R.string.nullPasswordException;
    }

}
