/*
 * An error tied to R.string.userNotFoundException, built bare, with a text message, or through the
 * static factory.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class UserNotFoundException extends BaseException {
    @Override
    protected int getMessageResId() {
        return R.string.userNotFoundException;
    }

    /**
     * The factory is equivalent to calling the no-argument constructor.
     */
    public static UserNotFoundException createUserNotFoundException(){
        return new UserNotFoundException();
    }

    public UserNotFoundException() {
        super();
    }

    public UserNotFoundException(String message) {
        super(message);
    }
}
