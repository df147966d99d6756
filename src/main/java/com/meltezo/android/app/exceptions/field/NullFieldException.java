/*
 * Final field exception whose message is the nullFieldException string resource; it adds no state
 * and no constructors.
 */
package com.meltezo.android.app.exceptions.field;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;

public final class NullFieldException extends BaseException implements FieldExceptionMarker {
	@Override
	protected int getMessageResId() {
		return R.string.nullFieldException;
	}
}
