/*
 * View contract for the reset screen: the email input plus success and network-error callbacks on
 * top of BaseView.
 */
package com.meltezo.android.app.mvp.resetPassword;

import com.meltezo.android.app.base.BaseView;

public interface ResetPasswordView extends BaseView
{
	String getEmail();

	void showResetSuccess();

	void showNetworkError();
}
