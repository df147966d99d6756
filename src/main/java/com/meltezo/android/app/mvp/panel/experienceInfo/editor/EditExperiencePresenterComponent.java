/*
 * Builds the editor's presenter. The builder takes a SettingsModule and defaults to a new one when
 * none is set. SettingsFactory turns the module into a UserService provider, wrapped in
 * DoubleCheck, so one component returns the same service on each get. createPresenter makes a new
 * ExperienceInfoEditorPresenter on every call, and the activity builds a fresh component for its
 * one presenter.
 */
package com.meltezo.android.app.mvp.panel.experienceInfo.editor;

import com.meltezo.android.app.mvp.advertisement2.UserService;

import app.di.module.SettingsFactory;
import app.di.module.SettingsModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditExperiencePresenterComponent implements PresenterComponent {
  private Provider<UserService> presenterProvider ;

  private EditExperiencePresenterComponent(Builder builder) {
    initProviders(builder);
  }

    private void initProviders(Builder builder) {
    presenterProvider =
            dagger.internal.DoubleCheck.provider(SettingsFactory.create(builder.module));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public final ExperienceInfoEditorPresenter createPresenter() {
    return new ExperienceInfoEditorPresenter(
        presenterProvider.get());
  }

  public static final class Builder {
    private SettingsModule module;

    private Builder() {
    }

    public Builder setModule(SettingsModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    public PresenterComponent build() {
      if(module == null){
        this.module = new SettingsModule();
      }
      return new EditExperiencePresenterComponent(this);
    }
  }
}
