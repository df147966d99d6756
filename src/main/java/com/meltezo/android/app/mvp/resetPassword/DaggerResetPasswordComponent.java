/*
 * Creates ResetPasswordPresenter instances, each given a UserService taken from SettingsModule
 * through SettingsFactory. The provider is wrapped in DoubleCheck, so one component instance
 * creates the UserService once and reuses it for every presenter it returns.
 */
package com.meltezo.android.app.mvp.resetPassword;

import com.meltezo.android.app.mvp.advertisement2.UserService;

import app.di.module.SettingsFactory;
import app.di.module.SettingsModule;

import javax.inject.Provider;

public final class DaggerResetPasswordComponent implements ResetPasswordComponent {
  private Provider<UserService> userServiceProvider;

  private DaggerResetPasswordComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck calls the factory on the first get() and then returns that cached instance on
    // later calls.
    this.userServiceProvider =
        dagger.internal.DoubleCheck.provider(SettingsFactory.create(builder.module));
  }

  @Override
  public ResetPasswordPresenter getPresenter() {
    return new ResetPasswordPresenter(userServiceProvider.get());
  }

  public static final class Builder {
    private SettingsModule module;

    private Builder() {}

    public ResetPasswordComponent build() {
      // When no module was supplied, a default SettingsModule is created.
      if (module == null) {
        this.module = new SettingsModule();
      }
      return new DaggerResetPasswordComponent(this);
    }

    public Builder module(SettingsModule module) {
      // A null module is rejected here with an exception instead of failing later in initialize.
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }
  }
}
