/*
 * An error with no state whose message resource is R.string.telephonyNotEnabledException.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class TelephonyNotEnabledException extends BaseException{
    @Override
    protected int getMessageResId() {
        return R.string.telephonyNotEnabledException;
    }
}
