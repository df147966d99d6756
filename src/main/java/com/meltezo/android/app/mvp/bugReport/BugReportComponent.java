/*
 * Component interface that hands out a newly built bug-report presenter.
 */
package com.meltezo.android.app.mvp.bugReport;

public interface BugReportComponent {

    BugReportPresenterImpl getPresenter();


}
