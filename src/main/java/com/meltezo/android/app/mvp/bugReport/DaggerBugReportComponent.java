/*
 * Builds a BugReportComponent from a ConfigModule. ConfigFactory is wrapped in a double-checked
 * provider, so each component shares one AppApi, and every getPresenter call builds a new
 * presenter around that AppApi.
 */
package com.meltezo.android.app.mvp.bugReport;

import com.meltezo.android.app.mvp.advertisement2.AppApi;

import app.di.module.ConfigFactory;
import app.di.module.ConfigModule;

import javax.inject.Provider;

public final class DaggerBugReportComponent implements BugReportComponent {
    /**
     * Despite its name, this provides the AppApi, not the presenter.
     */
    private Provider<AppApi> presenterProvider;

    private void initProvider(Builder builder) {
        this.presenterProvider = dagger.internal.DoubleCheck.provider(ConfigFactory.create(builder.module));
    }

    public static Builder builder() {
        return new Builder();
    }

    private DaggerBugReportComponent(Builder builder) {
        initProvider(builder);
    }

    @Override
    public BugReportPresenterImpl getPresenter() {
        // Creates a new presenter on each call, but within one component the AppApi passed in is
        // always the same instance.
        return new BugReportPresenterImpl(presenterProvider.get());
    }

    public static final class Builder {
        private ConfigModule module;

        private Builder() {
        }

        public BugReportComponent build() {
            // A builder without a module falls back to a new ConfigModule, while setModule rejects
            // null.
            if (module == null) {
                this.module = new ConfigModule();
            }
            return new DaggerBugReportComponent(this);
        }

        public Builder setModule(ConfigModule module) {
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }
    }
}
