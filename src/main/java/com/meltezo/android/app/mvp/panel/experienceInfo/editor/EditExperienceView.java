/*
 * Contract between the editor screen and its presenter: trimmed text getters, picked dates and
 * occupation (null when unset), the entry being edited (null for a new one), and showSaved to hand
 * back the updated list.
 */
package com.meltezo.android.app.mvp.panel.experienceInfo.editor;

import com.meltezo.android.app.base.BaseView;
import com.meltezo.android.app.mvp.ModelLayer.entity.ExperiencesInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.Occupation;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserExperience;
import com.meltezo.android.app.util.calendar.PersianDateTime;

public interface EditExperienceView extends BaseView {

    String getJobPosition();

    String getEmployerName();

    PersianDateTime getStartingDate();

    PersianDateTime getEndingDate();

    String getDescription();

    void showSaved(ExperiencesInfo experiencesInfo);

    Occupation getSelectedOccupation();

    UserExperience getUserExperience();
}
