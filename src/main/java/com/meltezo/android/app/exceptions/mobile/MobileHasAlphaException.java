/*
 * Mobile-tagged exception whose message id is mobile_contains_alpha; it can only be built around
 * an inner BaseException, which goes to the base constructor.
 */
package com.meltezo.android.app.exceptions.mobile;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.MobileExceptionTag;

public final class MobileHasAlphaException extends BaseException implements MobileExceptionTag {
	public MobileHasAlphaException(final BaseException inner) {
		super(inner);
	}
	
	@Override
	protected int getMessageResId() {
		return R.string.mobile_contains_alpha;
	}
}
