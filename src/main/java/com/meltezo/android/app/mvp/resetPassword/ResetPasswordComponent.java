/*
 * Contract that hands out a ResetPasswordPresenter through one factory method.
 */
package com.meltezo.android.app.mvp.resetPassword;

public interface ResetPasswordComponent
{
	ResetPasswordPresenter getPresenter();
}
