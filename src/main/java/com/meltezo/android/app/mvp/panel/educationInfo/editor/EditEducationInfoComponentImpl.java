/*
 * Builds presenters for the education editor using Dagger's internal helpers. The builder supplies
 * a SettingsModule. initialize wraps that module's UserService factory in a DoubleCheck provider,
 * and createPresenter hands the provider's service to each new presenter. DoubleCheck caches the
 * first value it creates, so all presenters from one component share a single UserService.
 */
package com.meltezo.android.app.mvp.panel.educationInfo.editor;

import com.meltezo.android.app.mvp.advertisement2.UserService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.di.module.SettingsFactory;
import app.di.module.SettingsModule;

public final class EditEducationInfoComponentImpl implements EditEducationInfoComponent {
    private Provider<UserService> repositoryProvider;

    @SuppressWarnings("unchecked")
    private void initialize(final EditEducationInfoComponentImpl.EditEducationInfoComponentBuilder builder) {
        this.repositoryProvider = DoubleCheck.provider(SettingsFactory.create(builder.module));
    }

    public static EditEducationInfoComponentImpl.EditEducationInfoComponentBuilder builder() {
        return new EditEducationInfoComponentImpl.EditEducationInfoComponentBuilder();
    }

    private EditEducationInfoComponentImpl(EditEducationInfoComponentImpl.EditEducationInfoComponentBuilder builder) {
        initialize(builder);
    }

    @Override
    public EditEducationInfoPresenter createPresenter() {
        return new EditEducationInfoPresenter(
                repositoryProvider.get());
    }

    public static final class EditEducationInfoComponentBuilder {
        private SettingsModule module;

        private EditEducationInfoComponentBuilder() {
        }

        /**
         * Supplying a module is optional; if module(...) was never called, a default
         * SettingsModule is created here.
         */
        public EditEducationInfoComponent build() {
            if (module == null) {
                this.module = new SettingsModule();
            }
            return new EditEducationInfoComponentImpl(this);
        }

        public EditEducationInfoComponentImpl.EditEducationInfoComponentBuilder module(SettingsModule module) {
            // A null argument throws here through checkNotNull, instead of failing later inside
            // build.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
