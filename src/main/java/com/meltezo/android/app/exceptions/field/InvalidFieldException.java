/*
 * Final field exception that only supplies the invalidFieldException string resource id for its
 * message.
 */
package com.meltezo.android.app.exceptions.field;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;

public final class
InvalidFieldException
	extends
	BaseException
	implements
	FieldExceptionMarker {
	
	@Override
	protected int getMessageResId () {
		return R.string.invalidFieldException;
	}
}
