/*
 * Start-date exception with only the default constructor and no type interface; getMessageId
 * returns R.string.start_date_exception.
 */
package com.meltezo.android.app.exceptions.startDateException;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;

public class StartDateException extends BaseException {
    @Override
    protected int getMessageId() {
	return R.string.start_date_exception;
    }
}
