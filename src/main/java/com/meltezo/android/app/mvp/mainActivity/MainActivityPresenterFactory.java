/*
 * Builds MainActivityPresenter instances through a builder with no options; each newPresenter call
 * returns a fresh presenter.
 */
package com.meltezo.android.app.mvp.mainActivity;

@SuppressWarnings("unused")
public final class MainActivityPresenterFactory implements PresenterFactory {

  private MainActivityPresenterFactory(Builder builder) {

  }

  @Override
  public MainActivityPresenter newPresenter() {
    return new MainActivityPresenter();
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {

    private Builder() {
    }

    /**
     * The builder carries no state, so every factory it builds behaves the same.
     */
    public PresenterFactory build() {
      return new MainActivityPresenterFactory(this);
    }
  }
}
