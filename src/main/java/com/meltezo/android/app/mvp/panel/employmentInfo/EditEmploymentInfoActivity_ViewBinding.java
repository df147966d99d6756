/*
 * Connects the employment edit activity to its layout. The constructor finds eight required views
 * by id and stores each in the matching package-visible field of the activity, and unbind sets
 * them all back to null. Utils.findRequiredViewAsType throws when an id is missing from the layout
 * or the view has a different type, so a layout mismatch fails when binding starts.
 */
package com.meltezo.android.app.mvp.panel.employmentInfo;

import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatSpinner;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyBottomNavigationBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;

public class EditEmploymentInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how unbind detects a second call.
   */
  private EditEmploymentInfoActivity target;

  public EditEmploymentInfoActivity_ViewBinding(EditEmploymentInfoActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.myAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'myAppBar'", MyAppBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.spinnerEmploymentStatus = Utils.findRequiredViewAsType(source, R.id.spinner_employment_status, "field 'spinnerEmploymentStatus'", AppCompatSpinner.class);
    target.spinnerEmploymentAway = Utils.findRequiredViewAsType(source, R.id.spinner_employment_away, "field 'spinnerEmploymentAway'", AppCompatSpinner.class);
    target.inputSatisfiedSalary = Utils.findRequiredViewAsType(source, R.id.input_satisfied_salary, "field 'inputSatisfiedSalary'", MyTextInputLayout.class);
    target.satisfiedSalary = Utils.findRequiredViewAsType(source, R.id.et_satisfied_salary, "field 'satisfiedSalary'", MyEditText.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNavigation'", MyBottomNavigationBar.class);
  }

  @Override
  public void unbind() {
    EditEmploymentInfoActivity target = this.target;
    // A repeat call throws, which keeps unbind single-use; the activity's onDestroy calls it only
    // when ButterKnife.bind returned an unbinder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.myAppBar = null;
    target.scrollView = null;
    target.spinnerEmploymentStatus = null;
    target.spinnerEmploymentAway = null;
    target.inputSatisfiedSalary = null;
    target.satisfiedSalary = null;
    target.bottomNavigation = null;
  }
}
