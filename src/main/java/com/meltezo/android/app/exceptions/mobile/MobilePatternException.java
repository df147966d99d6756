/*
 * Mobile-tagged exception that reports the mobile_bad_pattern resource id; unlike most mobile
 * exceptions here, it can be built with or without an inner BaseException.
 */
package com.meltezo.android.app.exceptions.mobile;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.MobileExceptionTag;

public final class MobilePatternException extends BaseException implements MobileExceptionTag {
	public MobilePatternException() {
	}
	
	public MobilePatternException(final BaseException inner) {
		super(inner);
	}
	
	@Override
	protected int getMessageResId() {
		return R.string.mobile_bad_pattern;
	}
}
