/*
 * An email error tied to R.string.enter_email, built bare or around a BaseException cause, and
 * tagged with EmailExceptionTag for grouped checks.
 */
package com.meltezo.android.app.exceptions.email;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.EmailExceptionTag;

public class EmailNullException extends BaseException implements EmailExceptionTag {
    public EmailNullException(){
        super();
    }

    public EmailNullException(final BaseException cause) {
        super(cause);
    }

    @Override
    protected int getMessageResId() {
        return R.string.enter_email;
    }
}
