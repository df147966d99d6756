/*
 * Marker view contract for the sign-up screens; it adds nothing to BaseView.
 */
package com.meltezo.android.app.mvp.signup;

import com.meltezo.android.app.base.BaseView;

interface SignUpBaseView extends BaseView {
}
