/*
 * Mobile-tagged exception whose message is the enter_mobile resource; there are two constructors,
 * one with no arguments and one that forwards an inner BaseException.
 */
package com.meltezo.android.app.exceptions.mobile;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.MobileExceptionTag;

public final class NullMobileException extends BaseException implements MobileExceptionTag {
	public NullMobileException () {
	}
	
	public NullMobileException (final BaseException inner) {
		super(inner);
	}
	
	@Override
	protected int getMessageResId() {
		return R.string.enter_mobile;
	}
}
