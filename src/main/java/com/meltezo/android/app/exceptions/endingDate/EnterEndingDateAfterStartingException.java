/*
 * Tagged as an end-date exception, it differs from EndDateException only in the string resource id
 * it reports for its message.
 */
package com.meltezo.android.app.exceptions.endingDate;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.EndDateExceptionTag;

public class EnterEndingDateAfterStartingException extends BaseException implements EndDateExceptionTag {
	@Override
	protected int getMessageResId() {
		return R.string.enter_endingDate_after_startingDate_exception;
	}
}
