/*
 * An error with no state whose message resource is R.string.webViewNotInstalledException.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

public class WebViewNotInstalledException extends BaseException {
    @Override
    protected int getMessageResId() {
        return R.string.webViewNotInstalledException;
    }
}
