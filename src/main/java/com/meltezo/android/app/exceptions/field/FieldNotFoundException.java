/*
 * Field exception, not declared final, that reports the fieldNotFoundException string resource id
 * as its message.
 */
package com.meltezo.android.app.exceptions.field;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;

public class FieldNotFoundException extends BaseException implements FieldExceptionMarker {
	@Override
	protected int getMessageResId() {
		return R.string.fieldNotFoundException;
	}
}
