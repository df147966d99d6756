/*
 * Empty interface with no methods, implemented by LoginStep2Presenter.
 */
package com.meltezo.android.app.mvp.login;

public interface LoginPresenterContract {

}
