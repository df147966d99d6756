/*
 * Builds SignUpPresenter instances from a SettingsModule-backed UserService. The builder takes a
 * module or creates a default one, and the component wraps SettingsFactory in a DoubleCheck
 * provider.
 */
package com.meltezo.android.app.mvp.signup;

import com.meltezo.android.app.mvp.advertisement2.UserService;

import app.di.module.SettingsFactory;
import app.di.module.SettingsModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignUpPresenterProvider implements SignUpComponent {
  private Provider<UserService> repositoryProvider;

  private void initialize(final SignUpPresenterBuilder builder) {
    // DoubleCheck memoises the factory, so every presenter from this component shares one
    // UserService instance.
    this.repositoryProvider = DoubleCheck.provider(SettingsFactory.create(builder.module));
  }

  
  public static SignUpPresenterBuilder builder() {
    return new SignUpPresenterBuilder();
  }

  private SignUpPresenterProvider(SignUpPresenterBuilder builder) {
    initialize(builder);
  }

  
  @Override
  public SignUpPresenter getPresenter() {
    // Each call creates a new presenter; only the repository is shared.
    return new SignUpPresenter(repositoryProvider.get());
  }

  public static final class SignUpPresenterBuilder {
    private SettingsModule module;

    private SignUpPresenterBuilder() {
    }

    public SignUpComponent build() {
      if (module == null) {
        // build works without setModule by creating a default module.
        this.module = new SettingsModule();
      }
      return new SignUpPresenterProvider(this);
    }

    
    public SignUpPresenterBuilder setModule(SettingsModule module) {
      // A null module is rejected here rather than at build time.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
