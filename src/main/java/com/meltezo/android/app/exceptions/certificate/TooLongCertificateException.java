/*
 * An error with no state whose message resource is R.string.tooLongCertificateException, kept in
 * its own certificate package.
 */
package com.meltezo.android.app.exceptions.certificate;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;

public class TooLongCertificateException extends BaseException {
    @Override
    protected int getMessageResId() {
        return R.string.tooLongCertificateException;
    }
}
