/*
 * Callbacks for a finished registration and for an email that passed the availability check.
 */
package com.meltezo.android.app.mvp.signup;

import com.meltezo.android.app.base.BaseView;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;

public interface SignUpView extends BaseView {
    void showPersonalInfo(PersonalInfo personalInfo);

    void onEmailAccepted(String email);
}
