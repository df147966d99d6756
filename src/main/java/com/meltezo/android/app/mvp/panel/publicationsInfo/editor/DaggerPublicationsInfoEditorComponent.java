/*
 * Builds the publications editor's presenter. build() falls back to a default SettingsModule,
 * initialize wraps the SettingsFactory provider in DoubleCheck, and createPresenter hands that
 * provider's UserService to a new PublicationsInfoEditorPresenter.
 */
package com.meltezo.android.app.mvp.panel.publicationsInfo.editor;

import app.di.module.SettingsFactory;
import app.di.module.SettingsModule;

import com.meltezo.android.app.mvp.advertisement2.UserService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPublicationsInfoEditorComponent implements PublicationsInfoEditorComponent {
  private Provider<UserService> repositoryProvider;

  private void initialize(final PublicationsInfoEditorComponentBuilder builder) {
    // DoubleCheck memoizes the first UserService it creates. Every presenter from this component
    // instance therefore shares one service, while a second component builds its own.
    this.repositoryProvider = dagger.internal.DoubleCheck.provider(SettingsFactory.create(builder.module));
  }

  public static PublicationsInfoEditorComponentBuilder builder() {
    return new PublicationsInfoEditorComponentBuilder();
  }

  private DaggerPublicationsInfoEditorComponent(PublicationsInfoEditorComponentBuilder builder) {
    initialize(builder);
  }

  @Override
  public PublicationsInfoEditorPresenter createPresenter() {
    return new PublicationsInfoEditorPresenter(repositoryProvider.get());
  }

  public static final class PublicationsInfoEditorComponentBuilder {
    private SettingsModule module;

    private PublicationsInfoEditorComponentBuilder() {
    }

    public PublicationsInfoEditorComponent build() {
      // If settingsModule was never called, the builder creates a default module, so initialize
      // never receives a null module.
      if (module == null) {
        this.module = new SettingsModule();
      }
      return new DaggerPublicationsInfoEditorComponent(this);
    }

    public PublicationsInfoEditorComponentBuilder settingsModule(SettingsModule module) {
      // A null module fails here, at the setter, instead of later inside initialize.
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }
  }
}
