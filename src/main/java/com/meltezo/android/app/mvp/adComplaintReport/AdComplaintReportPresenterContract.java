/*
 * Declares no methods; the presenter implements it alongside BasePresenter.
 */
package com.meltezo.android.app.mvp.adComplaintReport;

public interface AdComplaintReportPresenterContract {
}
