/*
 * Name-tagged exception whose message is the enterFullName resource; it can be created bare or
 * around an inner BaseException handed to the base class.
 */
package com.meltezo.android.app.exceptions.name;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.NameExceptionTag;

public final class NullNameException extends BaseException implements NameExceptionTag {
	public NullNameException () {
	}
	
	public NullNameException (final BaseException inner) {
		super(inner);
	}
	
	@Override
	protected int getMessageResId() {
		return R.string.enterFullName;
	}
}
