/*
 * Exception sharing the enter_correct_username_password string with BadUserNamePasswordException,
 * and typed as both EmailExceptionTag and LoginExceptionTag so instanceof checks for either tag
 * match it.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.tags.EmailExceptionTag;
import com.meltezo.android.app.exceptions.tags.LoginExceptionTag;

public class NoUserNamePasswordException extends BaseException implements EmailExceptionTag, LoginExceptionTag {
    @Override
    protected int getMessageResId() {
        return R.string.enter_correct_username_password;
    }
}
