/*
 * Connects the activity's view fields to the inflated layout and later releases them. The
 * constructor looks up each of the nine views by id and type and fails on a missing or mismatched
 * view. unbind, called from the activity's onDestroy, sets every field back to null and clears its
 * own target, so a second unbind throws IllegalStateException.
 */
package com.meltezo.android.app.mvp.panel.employmentInfo.editor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;

public class EditEmploymentInfoActivity_ViewBinding implements Unbinder {
  private EditEmploymentInfoActivity target;

  /**
   * ButterKnife.bind in onCreate runs this after setContentView, so the ids resolve against
   * activity_employment_info; each description string names the field in the error for a failed
   * lookup.
   */
  public EditEmploymentInfoActivity_ViewBinding(EditEmploymentInfoActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", MyAppBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.spinnerEmploymentStatus = Utils.findRequiredViewAsType(source, R.id.spinner_employment_status, "field 'spinnerEmploymentStatus'", AppCompatSpinner.class);
    target.spinnerEmploymentAway = Utils.findRequiredViewAsType(source, R.id.spinner_employment_away, "field 'spinnerEmploymentAway'", AppCompatSpinner.class);
    target.inputSatisfiedSalary = Utils.findRequiredViewAsType(source, R.id.input_satisfied_salary, "field 'inputSatisfiedSalary'", MyTextInputLayout.class);
    target.satisfiedSalary = Utils.findRequiredViewAsType(source, R.id.et_satisfied_salary, "field 'satisfiedSalary'", MyEditText.class);
    target.undisclosedSalaryCheckbox = Utils.findRequiredViewAsType(source, R.id.undisclosed_salary_checkBox, "field 'undisclosedSalaryCheckbox'", CheckBox.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNavigation'", BottomToolbarSingleButton.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields means that after the first unbind, each later call fails
    // at the null check.
    EditEmploymentInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.appBar = null;
    target.scrollView = null;
    target.spinnerEmploymentStatus = null;
    target.spinnerEmploymentAway = null;
    target.inputSatisfiedSalary = null;
    target.satisfiedSalary = null;
    target.undisclosedSalaryCheckbox = null;
    target.bottomNavigation = null;
  }
}
