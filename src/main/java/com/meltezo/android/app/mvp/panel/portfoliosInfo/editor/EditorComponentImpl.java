/*
 * Dependency component that builds editor presenters. The builder defaults to a new SettingsModule
 * when none is set; build creates a component whose UserService provider comes from
 * SettingsFactory. Each getPresenter call makes a new presenter with that service.
 */
package com.meltezo.android.app.mvp.panel.portfoliosInfo.editor;

import com.meltezo.android.app.mvp.advertisement2.UserService;

import app.di.module.SettingsFactory;
import app.di.module.SettingsModule;

import javax.inject.Provider;

public final class EditorComponentImpl implements EditorComponent {
    private Provider<UserService> portfolioRequestProvider;

    private void initialize(final EditorComponentBuilder builder) {
        // DoubleCheck caches the first UserService it creates, so every presenter from this
        // component shares one instance.
        this.portfolioRequestProvider = dagger.internal.DoubleCheck.provider(SettingsFactory.create(builder.module));
    }

    public static EditorComponentBuilder builder() {
        return new EditorComponentBuilder();
    }

    private EditorComponentImpl(final EditorComponentBuilder builder) {
        this.initialize(builder);
    }

    @Override
    public PortfoliosInfoEditPresenter getPresenter() {
        // A new presenter on each call; the activity calls this once and keeps the result.
        return new PortfoliosInfoEditPresenter(this.portfolioRequestProvider.get());
    }

    public static final class EditorComponentBuilder {
        private SettingsModule module;

        private EditorComponentBuilder() {
        }

        public EditorComponent build() {
            if (this.module == null) {
                this.module = new SettingsModule();
            }
            return new EditorComponentImpl(this);
        }

        public EditorComponentBuilder setModule(final SettingsModule module) {
            // A null module fails here, at the set call, rather than later in build.
            dagger.internal.Preconditions.checkNotNull(module);
            this.module = module;
            return this;
        }
    }
}
