/*
 * Builds presenters for the resume download screen; DownloadResumeComponentImpl implements it.
 */
package com.meltezo.android.app.mvp.downloadResume;

public interface DownloadResumeComponent {
    DownloadResumePresenter createPresenter();
}
