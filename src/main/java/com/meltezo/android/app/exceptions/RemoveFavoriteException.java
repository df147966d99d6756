/*
 * Exception for the removeFavoriteException string; Lombok-generated equals and hashCode also
 * compare BaseException's chained next exception.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@ToString
public class RemoveFavoriteException extends BaseException {


    @Override
    protected int getMessageResId() {
        return R.string.removeFavoriteException;
    }
}
