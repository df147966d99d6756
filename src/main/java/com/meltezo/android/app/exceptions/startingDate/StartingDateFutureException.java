/*
 * Plain-tagged error for a starting date in the future, carrying no state; its message comes from
 * the startingDateFutureException resource.
 */
package com.meltezo.android.app.exceptions.startingDate;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.PlainExceptionTagI;

public class StartingDateFutureException extends BaseException implements PlainExceptionTagI {
	@Override
	protected int getMessageResId() {
		return R.string.startingDateFutureException;
	}

}
