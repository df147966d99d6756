/*
 * Mobile-number exception tagged with MobileExceptionType. It is built only around another
 * BaseException passed to the parent constructor, and getMessageId returns
 * R.string.mobile_contains_alpha.
 */
package com.meltezo.android.app.exceptions.mobileException;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.types.MobileExceptionType;

public final class MobileHasAlphaException extends BaseException implements
	MobileExceptionType {
    public MobileHasAlphaException(BaseException e) {
		super(e);
    }

    @Override
    protected int getMessageId() {
	return R.string.mobile_contains_alpha;
    }
}
