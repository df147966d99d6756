/*
 * Builds the favorites screen's presenter. The Builder supplies a ServiceModule, or a fresh one if
 * none was set. initialize wraps that module's ServiceFactory in a DoubleCheck provider, so one
 * AdvertisementBl is created lazily and shared per component. Each getPresenter call returns a new
 * FavoriteListPresenter around that shared instance.
 */
package com.meltezo.android.app.mvp.favoriteList;

import com.meltezo.android.app.mvp.advertisement2.AdvertisementBl;

import app.di.module.ServiceFactory;
import app.di.module.ServiceModule;

import javax.inject.Provider;

public final class DaggerFavoriteListComponent implements FavoriteListComponent {
    private Provider<AdvertisementBl> presenterProvider;

    private DaggerFavoriteListComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        presenterProvider = dagger.internal.DoubleCheck.provider(ServiceFactory.create(builder.module));
    }

    @Override
    public FavoriteListPresenter getPresenter() {
        return new FavoriteListPresenter(presenterProvider.get());
    }

    public static final class Builder {
        private ServiceModule module;

        private Builder() {
        }

        public FavoriteListComponent build() {
            if (module == null) {
                this.module = new ServiceModule();
            }
            return new DaggerFavoriteListComponent(this);
        }

        public Builder setModule(ServiceModule module) {
            // A null module is rejected here rather than at build time; build fills in a default
            // only when setModule was never called.
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }
    }
}
