/*
 * Builds the skill editor's presenter. build() supplies a default SettingsModule when none was
 * set, and createPresenter passes a UserService to a new SkillInfoEditorPresenter.
 */
package com.meltezo.android.app.mvp.panel.skillInfo.editor;

import app.di.module.SettingsFactory;
import app.di.module.SettingsModule;

import com.meltezo.android.app.mvp.advertisement2.UserService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSkillInfoEditorComponent implements SkillInfoEditorComponent {
  private Provider<UserService> repositoryProvider;

  private void initialize(final SkillInfoEditorComponentBuilder builder) {
    // DoubleCheck keeps one UserService per component instance. EditSkillInfoActivity builds a
    // component only while it has no presenter, so the service lasts as long as that activity
    // instance.
    this.repositoryProvider = dagger.internal.DoubleCheck.provider(SettingsFactory.create(builder.module));
  }

  public static SkillInfoEditorComponentBuilder builder() {
    return new SkillInfoEditorComponentBuilder();
  }

  private DaggerSkillInfoEditorComponent(SkillInfoEditorComponentBuilder builder) {
    initialize(builder);
  }

  @Override
  public SkillInfoEditorPresenter createPresenter() {
    return new SkillInfoEditorPresenter(repositoryProvider.get());
  }

  public static final class SkillInfoEditorComponentBuilder {
    private SettingsModule module;

    private SkillInfoEditorComponentBuilder() {
    }

    public SkillInfoEditorComponent build() {
      // Without a settingsModule call, the builder creates a new module here rather than passing
      // null on.
      if (module == null) {
        this.module = new SettingsModule();
      }
      return new DaggerSkillInfoEditorComponent(this);
    }

    public SkillInfoEditorComponentBuilder settingsModule(SettingsModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }
  }
}
