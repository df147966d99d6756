/*
 * A final email error tied to R.string.EMAIL_IS_BAD_GMAIL, built bare or around a BaseException
 * cause; it is Cloneable both directly and through EmailExceptionTag.
 */
package com.meltezo.android.app.exceptions.email;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.EmailExceptionTag;

public final class EmailBadGmailException extends BaseException implements EmailExceptionTag, Cloneable {

    @Override
    protected int getMessageResId() {
        return R.string.EMAIL_IS_BAD_GMAIL;
    }

    public EmailBadGmailException() {
        super();
    }

    public EmailBadGmailException(final BaseException cause) {
        super(cause);
    }

}
