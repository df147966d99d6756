/*
 * A Dagger-style factory that gets a ResumeRepository from a DownloadResumeModule. get calls the
 * module on each use, and the component wraps this factory in a caching provider so the module is
 * called only once per component.
 */
package com.meltezo.android.app.mvp.downloadResume;

import com.meltezo.android.app.mvp.advertisement2.ResumeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryProviderFactory implements Factory<ResumeRepository> {
    private final DownloadResumeModule module;

    public RepositoryProviderFactory(DownloadResumeModule module) {
        this.module = module;
    }

    @Override
    public ResumeRepository get() {
        return provideRepository(module);
    }

    public static RepositoryProviderFactory create(DownloadResumeModule module) {
        return new RepositoryProviderFactory(module);
    }

    public static ResumeRepository provideRepository(DownloadResumeModule instance) {
        return provideValidatedRepository(instance);
    }

    public static ResumeRepository provideValidatedRepository(DownloadResumeModule instance) {
        // A null from createRepository fails here with the given message instead of reaching the
        // presenter.
        return Preconditions.checkNotNull(instance.createRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
