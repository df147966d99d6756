/*
 * Adds to BaseView the form values the presenter reads and the success dialog it can show.
 */
package com.meltezo.android.app.mvp.adComplaintReport;

import com.meltezo.android.app.base.BaseView;

public interface AdComplaintReportView extends BaseView {

    String getComplaintType();

    String getJobId();

    String getEmail();

    String getBugDescription();

    void showSuccessDialog();

    String getPhone();
}
