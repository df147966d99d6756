/*
 * Supplies ResumeRepository instances, building a new one on each call; caching is left to the
 * component.
 */
package com.meltezo.android.app.mvp.downloadResume;

import com.meltezo.android.app.mvp.advertisement2.ResumeRepository;

public class DownloadResumeModule {
    public ResumeRepository createRepository() {
        return new ResumeRepository();
    }
}
