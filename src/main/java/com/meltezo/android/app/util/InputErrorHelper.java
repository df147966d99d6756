/*
 * Appends an exception's message below any existing error on a MyTextInputLayout, and logs instead
 * of throwing on failure.
 */
package com.meltezo.android.app.util;

import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.exceptions.BaseException;

import timber.log.Timber;

public class InputErrorHelper {

    public static void showError(MyTextInputLayout inputLayout, BaseException exception) {
        try {
            inputLayout.setErrorEnabled(true);
            // An error A plus a message B gives A, a newline, then B; repeated calls keep stacking
            // lines.
            String previousErrors = (inputLayout.getError() != null) ? (inputLayout.getError() + "\n") : "";
            inputLayout.setError(previousErrors + exception.getMessageText());
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

}
