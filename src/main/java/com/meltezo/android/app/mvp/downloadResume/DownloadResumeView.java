/*
 * Screen callbacks the download presenter drives beyond BaseView: permission refusal, download
 * progress in bytes, the finished file's Uri and the loaded resume list.
 */
package com.meltezo.android.app.mvp.downloadResume;

import android.net.Uri;

import com.meltezo.android.app.base.BaseView;
import com.meltezo.android.app.mvp.ModelLayer.entity.Resume;

import java.util.List;

public interface DownloadResumeView extends BaseView {
    void showPermissionDenied();

    void showProgress(long read, long total);

    void showDownloadedFile(Uri file);

    void showResumes(List<Resume> resumes);
}
