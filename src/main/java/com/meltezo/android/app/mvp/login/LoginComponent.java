/*
 * Hands out the step-two login presenter, obtained through DaggerLoginComponent.
 */
package com.meltezo.android.app.mvp.login;

public interface LoginComponent {
    LoginStep2Presenter getPresenter();
}
