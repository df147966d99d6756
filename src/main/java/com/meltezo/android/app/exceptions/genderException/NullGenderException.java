/*
 * Exception for a missing gender, tagged with GenderExceptionType. It can be built on its own or
 * around another BaseException handed to the parent constructor, and getMessageId returns
 * R.string.enter_gender.
 */
package com.meltezo.android.app.exceptions.genderException;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.types.GenderExceptionType;

public final class NullGenderException extends BaseException implements GenderExceptionType {
    public NullGenderException() {
	super();
    }

    public NullGenderException(BaseException baseException) {
	super(baseException);
    }

    @Override
    protected int getMessageId() {
	return R.string.enter_gender;
    }

}
