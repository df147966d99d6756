/*
 * A final email error tied to R.string.email_not_registered_in_system_yet; it declares no
 * constructor, so only the implicit no-argument one exists.
 */
package com.meltezo.android.app.exceptions.email;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.EmailExceptionTag;

public final class EmailNotFoundException extends BaseException implements EmailExceptionTag, Cloneable {

    @Override
    protected int getMessageResId() {
        return R.string.email_not_registered_in_system_yet;
    }

}
