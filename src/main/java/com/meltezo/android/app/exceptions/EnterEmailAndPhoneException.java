/*
 * Exception whose getMessageText returns the enter_email_and_phone string resource.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class EnterEmailAndPhoneException extends BaseException {
    @Override
    protected int getMessageResId() {
        return R.string.enter_email_and_phone;
    }
}
