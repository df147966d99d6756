/*
 * Name-tagged exception that reports the enterNameGreaterThan1Chars resource id; an inner
 * BaseException is required and goes straight to the base constructor.
 */
package com.meltezo.android.app.exceptions.name;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.NameExceptionTag;

public final class NameTooShortException extends BaseException implements NameExceptionTag {
	public NameTooShortException (final BaseException inner) {
		super(inner);
	}
	
	@Override
	protected int getMessageResId() {
		return R.string.enterNameGreaterThan1Chars;
	}
}
