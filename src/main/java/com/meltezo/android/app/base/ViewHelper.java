/*
 * Static helpers for BaseView; showError passes the exception's full message to the view's
 * showMessage.
 */
package com.meltezo.android.app.base;

import com.meltezo.android.app.exceptions.BaseException;

public final class ViewHelper
{
	public static void showError(BaseView view, BaseException error)
	{
		view.showMessage(error.getFullMessage());
	}

	@Deprecated
	public static void showProgress(BaseView view)
	{
	}

	@Deprecated
	public static void hideProgress(BaseView view)
	{
	}
}
