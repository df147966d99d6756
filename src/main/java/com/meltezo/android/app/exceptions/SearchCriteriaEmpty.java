package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class SearchCriteriaEmpty extends BaseException {
    @Override
    protected int getMessageResId() {
        // Has no detail message constructor, so the string resource text is shown.
        return R.string.searchCriteriaEmpty;
    }
}
