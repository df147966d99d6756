/*
 * Exception for a missing name, tagged with NameExceptionType. It can be built on its own or
 * around another BaseException handed to the parent constructor, and getMessageId returns
 * R.string.enterFullName.
 */
package com.meltezo.android.app.exceptions.nameException;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.types.NameExceptionType;

public final class NullNameException extends BaseException implements
        NameExceptionType {
    public NullNameException() {
        super();
    }

    public NullNameException(BaseException baseException) {
        super(baseException);
    }

    @Override
    protected int getMessageId() {
        return R.string.enterFullName;
    }

}
