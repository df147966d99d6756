/*
 * Exception whose displayed text, through BaseException.getMessageText, is the
 * addToFavoriteException string resource.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

final public class AddToFavoriteException extends BaseException {

    @Override
    protected int getMessageResId() {
        return R.string.addToFavoriteException;
    }
}
