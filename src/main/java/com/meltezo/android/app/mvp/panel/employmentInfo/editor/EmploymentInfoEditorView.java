/*
 * Form accessors and callbacks for the presenter: it reads four form values, then reports progress
 * through setFormStatus and success through onSaved.
 */
package com.meltezo.android.app.mvp.panel.employmentInfo.editor;

import com.meltezo.android.app.base.BaseView;
import com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentInfoParam;

public interface EmploymentInfoEditorView extends BaseView {
    CharSequence getEmploymentRegionText();

    CharSequence getEmploymentStatusText();

    boolean isUndisclosedSalary();

    CharSequence getSatisfiedSalaryText();

    @Override
    void setFormStatus(int s);

    void onSaved(EmploymentInfoParam v);

}
