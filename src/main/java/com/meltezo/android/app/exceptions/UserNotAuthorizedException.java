/*
 * An error with no state whose message resource is R.string.userNotAuthorizedException.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class UserNotAuthorizedException extends BaseException{
    @Override
    protected int getMessageResId() {
        return R.string.userNotAuthorizedException;
    }
}
