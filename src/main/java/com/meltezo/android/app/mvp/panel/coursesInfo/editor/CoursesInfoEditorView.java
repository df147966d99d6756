/*
 * Lets the course editor presenter read the form fields, the course being edited and the current
 * course list, and lets it push the saved list back for display.
 */
package com.meltezo.android.app.mvp.panel.coursesInfo.editor;

import com.meltezo.android.app.base.BaseView;
import com.meltezo.android.app.mvp.ModelLayer.entity.CoursesInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserCourse;
import com.meltezo.android.app.util.calendar.PersianDateTime;

public interface CoursesInfoEditorView extends BaseView {
    PersianDateTime getEndDate();

    String getDescription();

    PersianDateTime getStartDate();

    String getName();

    UserCourse getUserCourse();

    CoursesInfo getCoursesInfo();

    void showCoursesInfo(CoursesInfo coursesInfo);
}
