/*
 * Plain-tagged date error with a public no-argument constructor; getMessageResId returns the
 * startingDateFutureException string resource as its message.
 */
package com.meltezo.android.app.exceptions.startingDate;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.PlainExceptionTagI;

public class EndingDateFutureException extends BaseException implements PlainExceptionTagI {
	@Override
	protected int getMessageResId() {
		return R.string.startingDateFutureException;
	}

}
