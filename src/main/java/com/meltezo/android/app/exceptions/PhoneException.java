/*
 * Exception whose getMessageText returns the enter_phone string resource.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class PhoneException extends BaseException {

    @Override
    protected int getMessageResId() {
        return R.string.enter_phone;
    }
}
