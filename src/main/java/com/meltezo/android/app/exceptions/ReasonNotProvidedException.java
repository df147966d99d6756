/*
 * Exception resolving to the reason_not_provided string through BaseException.getMessageText.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class ReasonNotProvidedException extends BaseException {
    @Override
    protected int getMessageResId() {
        return R.string.reason_not_provided;
    }
}
