/*
 * Builds ProjectsInfoEditorPresenter instances for the project editor. The Builder takes an
 * optional SettingsModule and creates a default one in build when none was set. The constructor
 * turns that module into a single memoized UserService provider. Every getPresenter call makes a
 * new presenter, but all of them share that one UserService.
 */
package com.meltezo.android.app.mvp.panel.projectsInfo.editor;

import app.di.module.SettingsFactory;

import app.di.module.SettingsModule;

import com.meltezo.android.app.mvp.advertisement2.UserService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProjectsInfoEditorComponent implements ProjectsInfoEditorComponent {
    /**
     * Wrapped in DoubleCheck, so the first get creates the UserService and later calls return the
     * same instance.
     */
    private Provider<UserService> projectsInfoRepositoryProvider;

    public static final class Builder {
        private SettingsModule module;

        private Builder() {
        }

        public ProjectsInfoEditorComponent build() {
            if (this.module == null) {
                this.module = new SettingsModule();
            }
            return new DaggerProjectsInfoEditorComponent(this);
        }

        public Builder setModule(SettingsModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    private void initialize(Builder builder) {
        this.projectsInfoRepositoryProvider = DoubleCheck.provider(SettingsFactory.create(builder.module));
    }

    public static Builder builder() {
        return new Builder();
    }

    private DaggerProjectsInfoEditorComponent(Builder builder) {
        initialize(builder);
    }

    @Override
    public ProjectsInfoEditorPresenter getPresenter() {
        return new ProjectsInfoEditorPresenter(this.projectsInfoRepositoryProvider.get());
    }
}
