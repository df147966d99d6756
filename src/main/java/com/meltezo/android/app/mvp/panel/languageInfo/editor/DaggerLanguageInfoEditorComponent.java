/*
 * Dagger-generated wiring for the language editor. The builder falls back to a default
 * SettingsModule, and each getPresenter call returns a new LanguageInfoPresenter; all of them
 * share one UserService.
 */
package com.meltezo.android.app.mvp.panel.languageInfo.editor;

import com.meltezo.android.app.mvp.advertisement2.UserService;

import app.di.module.SettingsFactory;
import app.di.module.SettingsModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLanguageInfoEditorComponent implements LanguageInfoEditorComponent {
  private Provider<UserService> modelProvider;

  private void initialize(final Builder builder) {
    // DoubleCheck memoizes the factory, so this component asks the module for UserService at most
    // once.
    this.modelProvider = dagger.internal.DoubleCheck.provider(SettingsFactory.create(builder.module));
  }

  public static Builder builder() {
    return new Builder();
  }

  private DaggerLanguageInfoEditorComponent(Builder builder) {
    initialize(builder);
  }

  @Override
  public LanguageInfoPresenter getPresenter() {
    return new LanguageInfoPresenter(modelProvider.get());
  }

  public static final class Builder {
    private SettingsModule module;

    private Builder() {
    }

    public LanguageInfoEditorComponent build() {
      if (module == null) {
        this.module = new SettingsModule();
      }
      return new DaggerLanguageInfoEditorComponent(this);
    }

    public Builder setModule(SettingsModule module) {
      // A null module is rejected with a NullPointerException.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
