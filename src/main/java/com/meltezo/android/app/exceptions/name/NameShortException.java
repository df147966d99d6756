/*
 * Name-tagged exception that reports the enterFullNameGreaterThan3Chars resource id; its sole
 * constructor needs an inner BaseException and forwards it to the base.
 */
package com.meltezo.android.app.exceptions.name;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.NameExceptionTag;

public final class NameShortException extends BaseException implements NameExceptionTag {
	public NameShortException (final BaseException inner) {
		super(inner);
	}
	
	@Override
	protected int getMessageResId() {
		return R.string.enterFullNameGreaterThan3Chars;
	}
}
