/*
 * Exception whose text, as built by getMessageText, is the addToReadListException resource.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class AddToReadListException extends BaseException {
    @Override
    protected int getMessageResId() {
        return R.string.addToReadListException;
    }
}
