/*
 * Builds DescriptionEditorPresenter instances over a UserService that SettingsFactory produces
 * from a SettingsModule. If no module is set, the builder creates a new one. Each getPresenter
 * call makes a new presenter, but all of them share the component's single memoized service.
 */
package com.meltezo.android.app.mvp.panel.descriptionInfo.editor;

import com.meltezo.android.app.mvp.advertisement2.UserService;

import app.di.module.SettingsFactory;
import app.di.module.SettingsModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DescriptionEditorComponentImpl implements DescriptionEditorComponent {
    /**
     * DoubleCheck wraps the factory so that every get() on this component returns one cached
     * UserService.
     */
    private Provider<UserService> presenterProvider;

    private void initialize(final Builder builder) {

        this.presenterProvider = DoubleCheck.provider(SettingsFactory.create(builder.module));
    }

    public static Builder builder() {
        return new Builder();
    }

    private DescriptionEditorComponentImpl(Builder builder) {

        initialize(builder);
    }

    @Override
    public DescriptionEditorPresenter getPresenter() {
        return new DescriptionEditorPresenter(presenterProvider.get());
    }


    public static final class Builder {
        private SettingsModule module;

        private Builder() {
        }

        public DescriptionEditorComponent build() {
            if (module == null) {
                this.module = new SettingsModule();
            }
            return new DescriptionEditorComponentImpl(this);
        }

        public Builder setModule(SettingsModule module) {
            // A null module fails here at once rather than later inside build.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
