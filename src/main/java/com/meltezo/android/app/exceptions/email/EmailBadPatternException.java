/*
 * A final email error tied to R.string.enter_correct_email, built bare or around a BaseException
 * cause; it is Cloneable both directly and through its tag.
 */
package com.meltezo.android.app.exceptions.email;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.EmailExceptionTag;

public final class EmailBadPatternException extends BaseException implements EmailExceptionTag, Cloneable {

    @Override
    protected int getMessageResId() {
        return R.string.enter_correct_email;
    }

    public EmailBadPatternException() {
        super();
    }

    public EmailBadPatternException(final BaseException cause) {
        super(cause);
    }

}
