package com.meltezo.android.app.exceptions.password;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.LoginExceptionTag;

/**
 * Login-tagged exception whose message id is shortPasswordException; its only constructor requires
 * an inner BaseException and passes it to the base constructor.
 */
public final class ShortPasswordException extends BaseException implements LoginExceptionTag {
	public ShortPasswordException(final BaseException inner) {
		super(inner);
	}
	
	@Override
	protected int getMessageResId() {
		return R.string.shortPasswordException;
	}
}
