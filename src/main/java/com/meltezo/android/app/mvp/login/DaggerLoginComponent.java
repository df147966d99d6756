/*
 * Builds the login presenter. The Builder supplies a SettingsModule, creating a fresh one when
 * none is set. The component wraps SettingsFactory in a caching provider, and each getPresenter()
 * call returns a new LoginStep2Presenter around the same UserService.
 */
package com.meltezo.android.app.mvp.login;

import app.di.module.SettingsFactory;
import app.di.module.SettingsModule;

import com.meltezo.android.app.mvp.advertisement2.UserService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
    private Provider<UserService> presenterProvider;

    private DaggerLoginComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // DoubleCheck.provider keeps the first result, so every presenter from one component
        // instance shares a single UserService.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(SettingsFactory
                .create(builder.loginModule));
    }

    @Override
    public LoginStep2Presenter getPresenter() {
        return new LoginStep2Presenter(presenterProvider.get());
    }

    public static final class Builder {
        private SettingsModule loginModule;

        private Builder() {
        }

        public LoginComponent build() {
            // Calling build() without loginModule(...) is allowed, because a default module is
            // created here.
            if (loginModule == null) {
                this.loginModule = new SettingsModule();
            }
            return new DaggerLoginComponent(this);
        }

        public Builder loginModule(SettingsModule loginModule) {
            this.loginModule = Preconditions.checkNotNull(loginModule);
            return this;
        }
    }
}
