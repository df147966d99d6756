/*
 * Exception for a missing mobile number, tagged with MobileExceptionType. It can be built on its
 * own or around another BaseException handed to the parent constructor, and getMessageId returns
 * R.string.enter_mobile.
 */
package com.meltezo.android.app.exceptions.mobileException;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.types.MobileExceptionType;

public final class NullMobileException extends BaseException implements
	MobileExceptionType {
    public NullMobileException() {
	super();
    }

    public NullMobileException(BaseException baseException) {
	super(baseException);
    }

    @Override
    protected int getMessageId() {
	return R.string.enter_mobile;
    }
}
