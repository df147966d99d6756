/*
 * Exception resolving to the search_not_found string, also used by SearchNotFoundMessage.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class NotFoundException extends BaseException {

    @Override
    protected int getMessageResId() {
        return R.string.search_not_found;
    }
}
