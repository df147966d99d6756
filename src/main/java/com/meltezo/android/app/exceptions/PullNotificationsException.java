/*
 * Exception for the pullNotificationsException string; the String constructor only sets the detail
 * message, which getMessageText ignores because a resource id is returned.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class PullNotificationsException extends BaseException {

    public PullNotificationsException() {}

    public PullNotificationsException(String message) {
        super(message);
    }

    @Override
    protected int getMessageResId() {
        return R.string.pullNotificationsException;
    }
}
