/*
 * Exception resolving to the enter_correct_year string through BaseException's message lookup.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class BirthYearRangeException extends BaseException {
    @Override
    protected int getMessageResId() {
        return R.string.enter_correct_year;
    }
}
