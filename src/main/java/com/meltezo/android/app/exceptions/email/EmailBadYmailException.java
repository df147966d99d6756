/*
 * A final email error tied to R.string.EMAIL_IS_BAD_YAHOO, built bare or around a BaseException
 * cause; it is Cloneable both directly and through its tag.
 */
package com.meltezo.android.app.exceptions.email;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.EmailExceptionTag;

public final class EmailBadYmailException extends BaseException implements EmailExceptionTag, Cloneable {

    @Override
    protected int getMessageResId() {
        return R.string.EMAIL_IS_BAD_YAHOO;
    }

    public EmailBadYmailException() {
        super();
    }

    public EmailBadYmailException(final BaseException cause) {
        super(cause);
    }
}
