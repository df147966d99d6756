/*
 * A final email error tied to R.string.enter_email_without_any_space; its only constructor demands
 * a BaseException cause, so it cannot be created bare.
 */
package com.meltezo.android.app.exceptions.email;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.EmailExceptionTag;

public final class EmailHasSpaceException extends BaseException implements EmailExceptionTag, Cloneable {

    @Override
    protected int getMessageResId() {
        return R.string.enter_email_without_any_space;
    }

    public EmailHasSpaceException(final BaseException cause) {
        super(cause);
    }

}
