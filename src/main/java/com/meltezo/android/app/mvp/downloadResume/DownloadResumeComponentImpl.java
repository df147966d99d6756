/*
 * Wires the resume download screen together. The Builder supplies a DownloadResumeModule, creating
 * a new one if none was set. The module's repository is wrapped in a double-checked caching
 * provider, and createPresenter passes that repository to a new DownloadResumePresenter. Because
 * of the caching, every presenter from one component shares a single ResumeRepository.
 */
package com.meltezo.android.app.mvp.downloadResume;

import com.meltezo.android.app.mvp.advertisement2.ResumeRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadResumeComponentImpl implements DownloadResumeComponent {
    private Provider<ResumeRepository> presenterProvider;

    private void initialize(Builder builder) {
        this.presenterProvider = dagger.internal.DoubleCheck.provider(
                RepositoryProviderFactory.create(builder.module));
    }

    public static Builder builder() {
        return new Builder();
    }

    private DownloadResumeComponentImpl(Builder builder) {
        initialize(builder);
    }

    @Override
    public DownloadResumePresenter createPresenter() {
        return new DownloadResumePresenter(presenterProvider.get());
    }

    public static final class Builder {
        private DownloadResumeModule module;

        private Builder() {
        }

        public DownloadResumeComponent build() {
            if (module == null) {
                module = new DownloadResumeModule();
            }
            return new DownloadResumeComponentImpl(this);
        }

        public Builder module(DownloadResumeModule module) {
            // A null module is rejected here instead of failing later in createPresenter.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
