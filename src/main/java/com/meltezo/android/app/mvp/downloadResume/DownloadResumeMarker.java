/*
 * An empty marker interface that DownloadResumePresenter implements; it declares no methods.
 */
package com.meltezo.android.app.mvp.downloadResume;

public interface DownloadResumeMarker {
}
