/*
 * An error tied to R.string.enter_correct_username_password that carries both the email and the
 * login tag, so instanceof checks for either group match it.
 */
package com.meltezo.android.app.exceptions.email;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.EmailExceptionTag;
import com.meltezo.android.app.exceptions.tags.LoginExceptionTag;

public class BadUserNamePasswordException extends BaseException implements EmailExceptionTag, LoginExceptionTag {
    @Override
    protected int getMessageResId() {
        return R.string.enter_correct_username_password;
    }
}
