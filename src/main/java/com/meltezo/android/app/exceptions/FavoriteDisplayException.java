/*
 * Exception for the favoriteDisplayException string; create() is a static factory matching the
 * no-argument constructor, leaving no chained exception.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class FavoriteDisplayException extends BaseException {

    public static FavoriteDisplayException create() {
        return new FavoriteDisplayException();
    }

    @Override
    protected int getMessageResId() {
        return R.string.favoriteDisplayException;
    }
}
