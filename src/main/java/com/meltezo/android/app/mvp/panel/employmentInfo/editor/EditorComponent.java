/*
 * Exposes the single method through which the activity gets a presenter.
 */
package com.meltezo.android.app.mvp.panel.employmentInfo.editor;

public interface EditorComponent {
    EditEmploymentInfoPresenter getPresenter();
}
