/*
 * Declares how callers obtain a new ProjectsInfoEditorPresenter.
 */
package com.meltezo.android.app.mvp.panel.projectsInfo.editor;

public interface ProjectsInfoEditorComponent {
    ProjectsInfoEditorPresenter getPresenter();
}
