/*
 * Marker interface with no methods, implemented by ResetPasswordPresenter.
 */
package com.meltezo.android.app.mvp.resetPassword;

public interface ResetPasswordMarker
{
}
