/*
 * Holds the resume list for the download screen in a form the Parcelable wrapper can save and
 * restore.
 */
package com.meltezo.android.app.mvp.downloadResume;

import com.meltezo.android.app.mvp.ModelLayer.entity.Resume;

import java.util.Collection;
import java.util.List;

public class DownloadResumeUiData {

    /**
     * Package-private so DownloadResumeUiData$$Parcelable can read and set it directly.
     */
    Collection<Resume> resumeList;

    public Collection<Resume> getResumeList() {
        return resumeList;
    }

    public DownloadResumeUiData() {
    }

    public DownloadResumeUiData setResumeList(List<Resume> resumeList) {
        this.resumeList = resumeList;
        // Returns this so calls can be chained.
        return DownloadResumeUiData.this;
    }

    public DownloadResumeUiData(List<Resume> resumeList) {
        this.resumeList = resumeList;
    }
}
