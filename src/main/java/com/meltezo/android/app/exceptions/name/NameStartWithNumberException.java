/*
 * Name-tagged exception that reports enter_name_first_char_alpha as its message resource; its only
 * constructor takes an inner BaseException and passes it to the base.
 */
package com.meltezo.android.app.exceptions.name;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.NameExceptionTag;

public final class NameStartWithNumberException extends BaseException implements NameExceptionTag {
	public NameStartWithNumberException (final BaseException inner) {
		super(inner);
	}
	
	@Override
	protected int getMessageResId() {
		return R.string.enter_name_first_char_alpha;
	}
}
