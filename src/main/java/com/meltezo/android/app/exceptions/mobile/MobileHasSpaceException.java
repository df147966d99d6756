/*
 * Mobile-tagged exception that reports mobile_contains_space as its message resource; the single
 * constructor hands the required inner BaseException to the superclass.
 */
package com.meltezo.android.app.exceptions.mobile;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.MobileExceptionTag;

public final class MobileHasSpaceException extends BaseException implements MobileExceptionTag {
	public MobileHasSpaceException(final BaseException inner) {
		super(inner);
	}
	@Override
	protected int getMessageResId() {
		return R.string.mobile_contains_space;
	}
}
