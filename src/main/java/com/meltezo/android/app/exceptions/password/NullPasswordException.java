/*
 * Exception tagged as a login error that reports the nullPasswordException resource id; it has a
 * no-argument constructor and one that forwards an inner BaseException.
 */
package com.meltezo.android.app.exceptions.password;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.LoginExceptionTag;

public final class NullPasswordException extends BaseException implements LoginExceptionTag {
	public NullPasswordException() {
	}
	
	public NullPasswordException(final BaseException inner) {
		super(inner);
	}
	
	@Override
	protected int getMessageResId() {
		return R.string.nullPasswordException;
	}
}
