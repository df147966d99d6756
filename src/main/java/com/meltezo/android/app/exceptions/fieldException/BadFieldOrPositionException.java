/*
 * Exception for a bad field or position, tagged with FieldExceptionType, whose getMessageId hook
 * returns the R.string.bad_field_or_position message resource.
 */
package com.meltezo.android.app.exceptions.fieldException;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.types.FieldExceptionType;

public final class BadFieldOrPositionException extends BaseException implements
    FieldExceptionType {
    @Override
    protected int getMessageId() {
	return R.string.bad_field_or_position;
    }
}
