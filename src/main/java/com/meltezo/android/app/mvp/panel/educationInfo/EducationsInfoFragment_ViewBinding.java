/*
 * Binds an education-info fragment's views from its layout. The constructor looks up six text
 * views and an edit button by id, stores them in the fragment's fields and sends button clicks to
 * setOnBtnEditClicked. unbind clears those fields and the click listener, and it can run only once
 * per binding.
 */
package com.meltezo.android.app.mvp.panel.educationInfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.tordeno.androidTextView.TextView;

public class EducationsInfoFragment_ViewBinding implements Unbinder {
  private EducationsInfoFragment target;

  /**
   * Kept apart from target so unbind can still reach the button and remove its listener after
   * target has been cleared.
   */
  private View btnEditView;

  public EducationsInfoFragment_ViewBinding(final EducationsInfoFragment target, View source) {
    this.target = target;

    View view;
    target.tvLastEducationLevel = Utils.findRequiredViewAsType(source, R.id.tv_last_education_level, "field 'tvLastEducationLevel'", TextView.class);
    target.tvUniversityType = Utils.findRequiredViewAsType(source, R.id.tv_university_type, "field 'tvUniversityType'", TextView.class);
    target.tvUniversityName = Utils.findRequiredViewAsType(source, R.id.tv_university_name, "field 'tvUniversityName'", TextView.class);
    target.tvField = Utils.findRequiredViewAsType(source, R.id.tv_field, "field 'tvField'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'setOnBtnEditClicked'");
    target.btnEdit = view;
    btnEditView = view;
    // The debouncing listener ignores taps that repeat before the previous one is handled, so a
    // quick double tap calls setOnBtnEditClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnBtnEditClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EducationsInfoFragment target = this.target;
    // A null target marks a binding that is already released, so a second unbind throws instead of
    // clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLastEducationLevel = null;
    target.tvUniversityType = null;
    target.tvUniversityName = null;
    target.tvField = null;
    target.tvMajor = null;
    target.tvGrade = null;
    target.btnEdit = null;

    btnEditView.setOnClickListener(null);
    btnEditView = null;
  }
}
