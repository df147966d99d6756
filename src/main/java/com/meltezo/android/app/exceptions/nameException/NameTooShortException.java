/*
 * Name exception tagged with NameExceptionType. It is built only around another BaseException
 * passed to the parent constructor, and its getMessageId hook returns
 * R.string.enterNameGreaterThan1Chars.
 */
package com.meltezo.android.app.exceptions.nameException;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.types.NameExceptionType;

public final class NameTooShortException extends BaseException implements
        NameExceptionType {
    public NameTooShortException(BaseException baseException) {
        super(baseException);
    }

    @Override
    protected int getMessageId() {
        return R.string.enterNameGreaterThan1Chars;
    }
}
