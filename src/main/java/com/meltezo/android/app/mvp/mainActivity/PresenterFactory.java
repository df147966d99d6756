/*
 * The single factory method used by MainActivity to get its presenter.
 */
package com.meltezo.android.app.mvp.mainActivity;

public interface PresenterFactory {

  MainActivityPresenter newPresenter();
}
