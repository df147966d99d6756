/*
 * Contract the bug-report presenter uses to read form input and report success.
 */
package com.meltezo.android.app.mvp.bugReport;

import com.meltezo.android.app.base.BaseView;

public interface BugReportView extends BaseView {

    String getEmail();

    String getBugDescription();

    void showSuccess();

}
