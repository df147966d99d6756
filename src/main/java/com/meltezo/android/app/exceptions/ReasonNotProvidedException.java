package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class ReasonNotProvidedException extends BaseException {
    @Override
    protected int getMessageResId() {
        // Shows the same text as EnterEmailAndPhoneException, because both use one resource.
        return R.string.reason_not_provided;
    }
}
