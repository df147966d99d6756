/*
 * Builds presenters for the certificate editor. Builder takes a SettingsModule, or creates a
 * default one in build() when none was given. The constructor turns the module into a memoized
 * UserService provider, and each presenter() call creates a new CertificateInfoPresenter around
 * that provider's instance.
 */
package com.meltezo.android.app.mvp.panel.certificateInfo.editor;

import com.meltezo.android.app.mvp.advertisement2.UserService;

import app.di.module.SettingsFactory;
import app.di.module.SettingsModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CertificateInfoComponentImpl implements CertificateInfoComponent {
  private Provider<UserService> userService;

  private void initialize(final SettingsModule module) {
    // DoubleCheck memoizes the factory, so every presenter from one component receives the same
    // UserService instance.
    this.userService = DoubleCheck.provider(SettingsFactory.create(module));
  }

  public static Builder builder() {
    return new Builder();
  }

  private CertificateInfoComponentImpl(Builder builder) {
    initialize(builder.module);

  }

  @Override
  public CertificateInfoPresenter presenter() {
    return new CertificateInfoPresenter(userService.get());
  }

  public static final class Builder {
    private SettingsModule module;

    private Builder() {}

    public CertificateInfoComponent build() {
      if (module == null) {
        this.module = new SettingsModule();
      }
      return new CertificateInfoComponentImpl(this);
    }

    public Builder module(SettingsModule module) {
      // Null is rejected right away; the default module from build() is used only when this method
      // was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
