/*
 * Declares the single call that supplies a complaint-report presenter.
 */
package com.meltezo.android.app.mvp.adComplaintReport;

public interface AdComplaintReportComponent {
    AdComplaintReportPresenter getPresenter();

}
