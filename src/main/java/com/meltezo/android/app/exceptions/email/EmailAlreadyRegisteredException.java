/*
 * An error with no state tied to R.string.EmailAlreadyRegisteredException that is grouped with the
 * email errors through EmailExceptionTag.
 */
package com.meltezo.android.app.exceptions.email;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.EmailExceptionTag;

public class EmailAlreadyRegisteredException extends BaseException implements EmailExceptionTag {
    @Override
    protected int getMessageResId() {
        return R.string.EmailAlreadyRegisteredException;
    }
}
