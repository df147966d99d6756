/*
 * Exception carrying the badAuthTokenException string; the detail-message constructor keeps its
 * text for getMessage only, since getMessageText uses the resource.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class BadAuthTokenException extends BaseException {

    public BadAuthTokenException(){ }

    public BadAuthTokenException(String detailMessage) {
        super(detailMessage);
    }

    @Override
    protected int getMessageResId() {
        return R.string.badAuthTokenException;
    }
}
