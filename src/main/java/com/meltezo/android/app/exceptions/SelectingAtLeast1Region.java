/*
 * Exception resolving to the insert_at_least_1_region string, shared with
 * SelectAtLeast1regionException.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class SelectingAtLeast1Region extends BaseException {
    @Override
    protected int getMessageResId() {
        return R.string.insert_at_least_1_region;
    }
}
