/*
 * Exception mapped to the interruptedException string; inside this package the name refers to this
 * class rather than java.lang.InterruptedException.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class InterruptedException extends BaseException {

    public static InterruptedException create() {
        return new InterruptedException();
    }

    @Override
    protected int getMessageResId() {
        return R.string.interruptedException;
    }
}
