/*
 * Mobile-number exception tagged with MobileExceptionType. It can be built bare, where the empty
 * constructor implicitly calls super(), or around another BaseException; getMessageId returns
 * R.string.mobile_bad_pattern.
 */
package com.meltezo.android.app.exceptions.mobileException;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.types.MobileExceptionType;

public final class MobilePatternException extends BaseException implements
	MobileExceptionType {
    public MobilePatternException() {
    }

    public MobilePatternException(BaseException e) {
		super(e);
    }

    @Override
    protected int getMessageId() {
	return R.string.mobile_bad_pattern;
    }
}
