package com.meltezo.android.app.mvp.panel;

/**
 * Provides the presenter instance
 */
public interface PresenterProvider {
    /**
     * PanelPresenterFactory returns a new presenter on every call.
     */
    PanelPresenter createPresenter();
}
