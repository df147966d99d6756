/*
 * Gender-tagged exception that reports the enter_gender string resource id; it can be created bare
 * or around another BaseException.
 */
package com.meltezo.android.app.exceptions.gender;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.GenderExceptionTag;

public final class NullGenderException extends BaseException implements GenderExceptionTag {
	public NullGenderException () {
	}
	
	/**
	 * The inner exception goes unchanged to the base constructor.
	 */
	public NullGenderException (final BaseException inner) {
		super(inner);
	}
	
	@Override
	protected int getMessageResId() {
		return R.string.enter_gender;
	}
}
