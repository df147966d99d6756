/*
 * A final email error tied to R.string.enter_email_without_www, built bare or around a
 * BaseException cause; it is Cloneable both directly and through EmailExceptionTag.
 */
package com.meltezo.android.app.exceptions.email;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.EmailExceptionTag;

public final class EmailStartsWithWwwException extends BaseException implements EmailExceptionTag, Cloneable {

    @Override
    protected int getMessageResId() {
        return R.string.enter_email_without_www;
    }

    public EmailStartsWithWwwException(final BaseException cause) {
        super(cause);
    }
    public EmailStartsWithWwwException() {
        super();
    }

}
