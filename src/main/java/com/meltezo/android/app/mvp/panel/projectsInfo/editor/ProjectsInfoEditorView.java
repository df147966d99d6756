/*
 * Lets the presenter read the project form's fields and the edited project, and hand back the
 * updated list after a save or delete.
 */
package com.meltezo.android.app.mvp.panel.projectsInfo.editor;

import com.meltezo.android.app.base.BaseView;
import com.meltezo.android.app.mvp.ModelLayer.entity.ProjectsInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserProject;
import com.meltezo.android.app.util.calendar.PersianDateTime;

public interface ProjectsInfoEditorView extends BaseView {
    String getDescription();

    PersianDateTime getEndDate();

    String getName();

    PersianDateTime getStartDate();

    ProjectsInfo getProjectsInfo();

    String getUrl();

    /**
     * Null means a new project; saveProject then creates one.
     */
    UserProject getUserProject();

    void showProjectsInfo(ProjectsInfo projectsInfo);
}
