/*
 * Plain-tagged start date error with no fields of its own, so its only behaviour is the
 * start_date_exception message resource.
 */
package com.meltezo.android.app.exceptions.startingDate;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.PlainExceptionTagI;

public class StartDateException extends BaseException implements PlainExceptionTagI {
	@Override
	protected int getMessageResId() {
		return R.string.start_date_exception;
	}

}
