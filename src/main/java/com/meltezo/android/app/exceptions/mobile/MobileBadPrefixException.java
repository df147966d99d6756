/*
 * Mobile-tagged exception that reports the mobile_has_bad_prefix string resource id; its only
 * constructor needs another BaseException and passes it to the base constructor.
 */
package com.meltezo.android.app.exceptions.mobile;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.MobileExceptionTag;

public final class MobileBadPrefixException extends BaseException implements MobileExceptionTag {
	public MobileBadPrefixException (final BaseException inner) {
		super(inner);
	}
	
	@Override
	protected int getMessageResId() {
		return R.string.mobile_has_bad_prefix;
	}
}
