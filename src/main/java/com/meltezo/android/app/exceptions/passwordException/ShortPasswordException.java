/*
 * Password exception tagged with PasswordExceptionType. It is built only around another
 * BaseException passed to the parent constructor, and its getMessageId hook returns
 * R.string.shortPasswordException.
 */
package com.meltezo.android.app.exceptions.passwordException;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.types.PasswordExceptionType;

public final class ShortPasswordException extends BaseException implements
        PasswordExceptionType {

    public ShortPasswordException(BaseException baseException) {
        super(baseException);
    }

    @Override
    protected int getMessageId() {
        return R.string.shortPasswordException;
    }

}
