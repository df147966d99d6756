/*
 * Empty interface implemented by the bug-report presenter implementation.
 */
package com.meltezo.android.app.mvp.bugReport;

public interface BugReportPresenter {
}
