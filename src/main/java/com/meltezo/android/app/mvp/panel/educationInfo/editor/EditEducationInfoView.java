/*
 * Declares what the presenter needs from the editor screen: getters for the current form values,
 * and onEducationSaved for the repository's result.
 */
package com.meltezo.android.app.mvp.panel.educationInfo.editor;

import com.meltezo.android.app.base.BaseView;
import com.meltezo.android.app.mvp.ModelLayer.entity.EducationLevel;
import com.meltezo.android.app.mvp.ModelLayer.entity.EducationsInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.Field;
import com.meltezo.android.app.mvp.ModelLayer.entity.School;
import com.meltezo.android.app.mvp.ModelLayer.entity.UniversityType;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserEducation;
import com.meltezo.android.app.util.calendar.PersianDateTime;

public interface EditEducationInfoView extends BaseView {
    UniversityType getUniversityType();

    /**
     * When this returns null, saveEducation builds a new UserEducation instead of updating an
     * existing one.
     */
    UserEducation getUserEducation();

    void onEducationSaved(EducationsInfo response);

    Field getField();

    String getDescription();

    PersianDateTime getStartingDate();

    PersianDateTime getEndingDate();

    School getSchool();

    /**
     * A null grade skips range validation and is stored as is.
     */
    Float getGrade();

    EducationLevel getEducationLevel();
}
