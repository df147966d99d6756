/*
 * Exception resolving to the enter_birthYear string when getMessageText or getFullMessage runs.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class BirthYearException extends BaseException {
    @Override
    protected int getMessageResId() {
        return R.string.enter_birthYear;
    }
}
