/*
 * Exception for an invalid field value, tagged with FieldExceptionType, whose getMessageId hook
 * returns the R.string.invalidFieldException message resource.
 */
package com.meltezo.android.app.exceptions.fieldException;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.types.FieldExceptionType;

public final class InvalidFieldException extends BaseException implements
	FieldExceptionType {

    @Override
    protected int getMessageId() {
	return R.string.invalidFieldException;
    }

}
