/*
 * Name-tagged exception whose message id is enter_name_as_firstName_lastName; it must be built
 * around another BaseException, which goes to the superclass constructor.
 */
package com.meltezo.android.app.exceptions.name;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.NameExceptionTag;

public final class NameSinglePartException extends BaseException implements NameExceptionTag {
	public NameSinglePartException (final BaseException inner) {
		super(inner);
	}
	
	@Override
	protected int getMessageResId() {
		return R.string.enter_name_as_firstName_lastName;
	}
}
