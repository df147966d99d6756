/*
 * Builds EditEmploymentInfoPresenter with a UserService that SettingsFactory makes from a
 * SettingsModule. initialize wraps that factory in DoubleCheck, so one component creates the
 * service once and gives the same instance to every presenter, while each getPresenter call makes
 * a new presenter. build supplies a default module when none was set, and setModule rejects null.
 */
package com.meltezo.android.app.mvp.panel.employmentInfo.editor;

import com.meltezo.android.app.mvp.advertisement2.UserService;

import app.di.module.SettingsFactory;
import app.di.module.SettingsModule;

import javax.inject.Provider;

public final class DaggerEditorComponent implements EditorComponent {
  private Provider<UserService> repositoryProvider;

  private void initialize(Builder builder) {
    this.repositoryProvider = dagger.internal.DoubleCheck.provider(SettingsFactory.create(builder.module));
  }

  public static Builder builder() {
    return new Builder();
  }

  private DaggerEditorComponent(Builder builder) {
    initialize(builder);
  }

  @Override
  public EditEmploymentInfoPresenter getPresenter() {
    return new EditEmploymentInfoPresenter(repositoryProvider.get());
  }

  public static final class Builder {
    private SettingsModule module;

    private Builder() {
    }

    public EditorComponent build() {
      if (module == null) {
        this.module = new SettingsModule();
      }
      return new DaggerEditorComponent(this);
    }

    public Builder setModule(SettingsModule module) {
      dagger.internal.Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }
  }
}
