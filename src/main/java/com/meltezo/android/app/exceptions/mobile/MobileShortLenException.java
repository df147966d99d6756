/*
 * Mobile-tagged exception that reports the mobile_is_short resource id; its sole constructor
 * requires an inner BaseException and forwards it to the base class.
 */
package com.meltezo.android.app.exceptions.mobile;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.MobileExceptionTag;

public final class MobileShortLenException extends BaseException implements MobileExceptionTag {
	public MobileShortLenException(final BaseException inner) {
		super(inner);
	}
	
	@Override
	protected int getMessageResId() {
		return R.string.mobile_is_short;
	}
}
