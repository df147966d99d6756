/*
 * An error tied to R.string.toggleFavoriteException; its private constructor means it can only be
 * built through the static factory.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper = true makes Lombok's equals and hashCode include BaseException's own equality.
 */
public @Data @EqualsAndHashCode(callSuper = true)
class ToggleFavoriteException extends BaseException {
    @Override
    protected int getMessageResId() {
        return R.string.toggleFavoriteException;
    }

    public static ToggleFavoriteException createToggleFavoriteException(){
        return new ToggleFavoriteException();
    }

    private ToggleFavoriteException() {
        super();
    }
}
