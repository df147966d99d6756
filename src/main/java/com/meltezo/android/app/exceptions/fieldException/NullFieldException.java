/*
 * Exception for a missing field value, tagged with FieldExceptionType. It can be built on its own
 * or around another BaseException handed to the parent constructor, and getMessageId returns
 * R.string.nullFieldException.
 */
package com.meltezo.android.app.exceptions.fieldException;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.types.FieldExceptionType;

public final class NullFieldException extends BaseException implements
	FieldExceptionType {

    public NullFieldException() {
	super();
    }

    public NullFieldException(BaseException baseException) {
	super(baseException);
    }

    @Override
    protected int getMessageId() {
	return R.string.nullFieldException;
    }

}
