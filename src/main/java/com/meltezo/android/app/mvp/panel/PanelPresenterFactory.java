/*
 * Builds providers that return a new PanelPresenter on each createPresenter call. The Builder
 * carries no settings, and the constructor ignores it.
 */
package com.meltezo.android.app.mvp.panel;

public final class PanelPresenterFactory implements PresenterProvider {
    public static Builder newBuilder() {
        return new Builder();
    }

    private PanelPresenterFactory(Builder builder) {

    }

    @Override
    public PanelPresenter createPresenter() {

        return new PanelPresenter();
    }

    public static final class Builder {

        public PresenterProvider build() {

            return new PanelPresenterFactory(this);
        }

        private Builder() {
        }
    }
}
