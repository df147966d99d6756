/*
 * Carries the education level and university type lists that the editor offers. Lombok generates
 * getters, equals, hashCode and toString from both fields.
 */
package com.meltezo.android.app.mvp.panel.educationInfo.editor;

import com.meltezo.android.app.mvp.ModelLayer.entity.EducationLevel;
import com.meltezo.android.app.mvp.ModelLayer.entity.UniversityType;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class EditEducationInfoUiModel {
    private List<UniversityType> universityTypes;
    private List<EducationLevel> educationLevels;

    /**
     * Takes the levels first, then the types, which is the reverse of the field order.
     */
    public EditEducationInfoUiModel(List<EducationLevel> educationLevels, List<UniversityType> universityTypes) {
        this.universityTypes = universityTypes;
        this.educationLevels = educationLevels;
    }
}
