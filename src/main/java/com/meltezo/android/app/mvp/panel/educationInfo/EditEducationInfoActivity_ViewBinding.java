/*
 * Links EditEducationInfoActivity's view fields to the views of its layout and later undoes that
 * link. The constructor finds each view by id in source, checks its type and assigns it to the
 * matching field. It also puts a debouncing click listener on the field box that calls
 * onFieldClicked. unbind clears every field and that listener; the activity calls it from
 * onDestroy through the Unbinder it kept from ButterKnife.bind.
 */
package com.meltezo.android.app.mvp.panel.educationInfo;

import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatSpinner;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyBottomNavigationBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;

public class EditEducationInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null and so marks the binding as cleared.
   */
  private EditEducationInfoActivity target;

  private View etFieldView;

  /**
   * Every lookup is required: a missing id or a wrong view type throws, with the quoted
   * description naming the field. The layout must therefore hold all eleven views.
   */
  public EditEducationInfoActivity_ViewBinding(final EditEducationInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.myAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'myAppBar'", MyAppBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.spinnerEducationLevel = Utils.findRequiredViewAsType(source, R.id.spinner_education_level, "field 'spinnerEducationLevel'", AppCompatSpinner.class);
    target.spinnerUniversityType = Utils.findRequiredViewAsType(source, R.id.spinner_university_type, "field 'spinnerUniversityType'", AppCompatSpinner.class);
    // The field box's view is kept in etFieldView so unbind can remove its listener.
    // DebouncingOnClickListener ignores clicks that come in quick succession, so one tap opens the
    // picker once.
    view = Utils.findRequiredView(source, R.id.et_field, "field 'etField' and method 'onFieldClicked'");
    target.etField = Utils.findRequiredViewAsType(view, R.id.et_field, "field 'etField'", MyEditText.class);
    etFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFieldClicked();
      }
    });
    target.inputUniversityName = Utils.findRequiredViewAsType(source, R.id.input_university_name, "field 'inputUniversityName'", MyTextInputLayout.class);
    target.etUniversityName = Utils.findRequiredViewAsType(source, R.id.et_university_name, "field 'etUniversityName'", MyEditText.class);
    target.inputGrade = Utils.findRequiredViewAsType(source, R.id.input_grade, "field 'inputGrade'", MyTextInputLayout.class);
    target.etGrade = Utils.findRequiredViewAsType(source, R.id.et_grade, "field 'etGrade'", EditText.class);
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNavigationBar'", MyBottomNavigationBar.class);
  }

  @Override
  public void unbind() {
    EditEducationInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.myAppBar = null;
    target.scrollView = null;
    target.spinnerEducationLevel = null;
    target.spinnerUniversityType = null;
    target.etField = null;
    target.inputUniversityName = null;
    target.etUniversityName = null;
    target.inputGrade = null;
    target.etGrade = null;
    target.bottomNavigationBar = null;

    // Removing the listener stops a later click from calling onFieldClicked on the released
    // activity.
    etFieldView.setOnClickListener(null);
    etFieldView = null;
  }
}
