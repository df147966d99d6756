/*
 * Declares the accessor for the course-info editor presenter.
 */
package com.meltezo.android.app.mvp.panel.coursesInfo.editor;

public interface CoursesInfoEditorComponent {
    CoursesInfoEditorPresenter getPresenter();
}
