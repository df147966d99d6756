/*
 * Start-date exception with only the default constructor and no type interface; getMessageId
 * returns R.string.startingDateFutureException.
 */
package com.meltezo.android.app.exceptions.startDateException;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;

public class StartingDateFutureException extends BaseException {
    @Override
    protected int getMessageId() {
	return R.string.startingDateFutureException;
    }
}
