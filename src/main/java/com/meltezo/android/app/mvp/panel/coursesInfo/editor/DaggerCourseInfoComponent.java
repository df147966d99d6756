/*
 * Builds the course editor's presenter. The Builder supplies a SettingsModule, or a new one when
 * none was given. initialize wraps SettingsFactory in DoubleCheck, so one UserService is created
 * lazily and then shared. getPresenter wraps that service in a new CoursesInfoEditorPresenter on
 * each call.
 */
package com.meltezo.android.app.mvp.panel.coursesInfo.editor;

import app.di.module.SettingsFactory;
import app.di.module.SettingsModule;

import com.meltezo.android.app.mvp.advertisement2.UserService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCourseInfoComponent implements CoursesInfoEditorComponent {
    private Provider<UserService> presenterProvider;

    public static final class Builder {
        private SettingsModule apiModule;

        public CoursesInfoEditorComponent build() {
            if (this.apiModule == null) {
                this.apiModule = new SettingsModule();
            }
            return new DaggerCourseInfoComponent(this);
        }

        public Builder apiModule(SettingsModule settingsModule) {
            // A null module fails here with an exception instead of when the component is built.
            Preconditions.checkNotNull(settingsModule);
            this.apiModule = settingsModule;
            return this;
        }

        private Builder() {
        }
    }

    private void initialize(Builder builder) {
        // DoubleCheck caches the first value the factory returns, so every later get() on this
        // provider returns that same service.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(SettingsFactory.create(builder.apiModule));
    }

    public static Builder builder() {
        return new Builder();
    }

    private DaggerCourseInfoComponent(Builder builder) {
        initialize(builder);
    }

    @Override
    public CoursesInfoEditorPresenter getPresenter() {
        // Each call returns a fresh presenter, but all of them share the one cached UserService.
        return new CoursesInfoEditorPresenter(this.presenterProvider.get());
    }
}
