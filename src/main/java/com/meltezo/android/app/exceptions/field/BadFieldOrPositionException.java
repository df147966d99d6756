/*
 * Final field exception whose only behaviour is reporting the bad_field_or_position string
 * resource id as its message.
 */
package com.meltezo.android.app.exceptions.field;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;

public final class
BadFieldOrPositionException
	extends
	BaseException
	implements
	FieldExceptionMarker {
	
	@Override
	protected int getMessageResId () {
		return R.string.bad_field_or_position;
	}
}
