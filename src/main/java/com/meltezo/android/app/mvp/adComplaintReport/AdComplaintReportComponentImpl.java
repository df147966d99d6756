/*
 * Builds complaint-report presenters around an AppApi obtained from a ConfigModule. The builder
 * keeps the given module, or creates a default one in build. The constructor wraps the module's
 * factory in a caching provider that getPresenter draws from.
 */
package com.meltezo.android.app.mvp.adComplaintReport;

import app.di.module.ConfigFactory;
import app.di.module.ConfigModule;

import com.meltezo.android.app.mvp.advertisement2.AppApi;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdComplaintReportComponentImpl implements AdComplaintReportComponent {
  private Provider<AppApi> presenterProvider;

  private AdComplaintReportComponentImpl(AdComplaintReportComponentBuilder builder) {
    initialize(builder);
  }

  public static AdComplaintReportComponentBuilder builder() {
    return new AdComplaintReportComponentBuilder();
  }

  private void initialize(final AdComplaintReportComponentBuilder builder) {
    // DoubleCheck caches the first AppApi it creates, so every presenter from this component
    // shares that one instance.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(ConfigFactory.create(builder.module));
  }

  @Override
  public AdComplaintReportPresenter getPresenter() {
    // Each call creates a new presenter. The activity calls this only while its own presenter
    // field is null.
    return new AdComplaintReportPresenter(presenterProvider.get());
  }

  public static final class AdComplaintReportComponentBuilder {
    private ConfigModule module;

    private AdComplaintReportComponentBuilder() {
    }

    public AdComplaintReportComponent build() {
      // module is optional: without a call to module(...), build uses a default ConfigModule.
      if (module == null) {
        this.module = new ConfigModule();
      }
      return new AdComplaintReportComponentImpl(this);
    }

    public AdComplaintReportComponentBuilder module(ConfigModule module) {
      // A null module is rejected here instead of being replaced by the default.
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }
  }
}
