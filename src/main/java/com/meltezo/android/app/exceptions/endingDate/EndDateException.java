/*
 * Exception tagged as an end-date error whose only behaviour is reporting the end_date_exception
 * string resource id as its message.
 */
package com.meltezo.android.app.exceptions.endingDate;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.EndDateExceptionTag;

public class EndDateException extends BaseException implements EndDateExceptionTag {
	@Override
	protected int getMessageResId() {
		return R.string.end_date_exception;
	}
}
