/*
 * Lets the presenter read the typed email and password, and report a successful login.
 */
package com.meltezo.android.app.mvp.login;

import com.meltezo.android.app.base.BaseView;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;

public interface LoginStep2View
        extends BaseView {

    void onLoginSuccess(PersonalInfo personalInfos);

    CharSequence getEmail();

    CharSequence getPassword();

}
