package com.meltezo.android.app.exceptions.email;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.EmailExceptionTag;

/**
 * A final email error tied to R.string.email_only_need_one_atsign; its only constructor takes a
 * BaseException cause, so every instance is built around one.
 */
public final class EmailNeedJustOneSignException extends BaseException implements EmailExceptionTag, Cloneable {

    @Override
    protected int getMessageResId() {
        return R.string.email_only_need_one_atsign;
    }

    public EmailNeedJustOneSignException(final BaseException cause) {
        super(cause);
    }

}
