/*
 * Exception for the enter_email_without_any_non_english_chars string; its only constructor takes
 * the next exception, which getFullMessage appends after its own text.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class NonEnglishCharacterContainingException extends BaseException {

    public NonEnglishCharacterContainingException(BaseException b) {
        super(b);
    }

    @Override
    protected int getMessageResId() {
        return R.string.enter_email_without_any_non_english_chars;
    }
}
