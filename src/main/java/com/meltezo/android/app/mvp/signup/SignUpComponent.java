/*
 * Contract for any component that can hand out a SignUpPresenter.
 */
package com.meltezo.android.app.mvp.signup;

public interface SignUpComponent {
    SignUpPresenter getPresenter();
}
