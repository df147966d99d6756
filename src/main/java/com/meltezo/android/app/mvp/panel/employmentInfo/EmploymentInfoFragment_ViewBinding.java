/*
 * Assigns the fragment's bound view fields from the inflated layout and routes debounced clicks on
 * btn_edit to onBtnEditClicked. unbind clears those fields and the click listener. It may run only
 * once, because a second call finds target already null and throws IllegalStateException.
 */
package com.meltezo.android.app.mvp.panel.employmentInfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.tordeno.androidTextView.TextView;

public class EmploymentInfoFragment_ViewBinding implements Unbinder {
  private EmploymentInfoFragment target;

  private View viewBtnEdit;

  public EmploymentInfoFragment_ViewBinding(final EmploymentInfoFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is absent from the layout; the quoted text names
    // the field in that error.
    target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
    target.tvEmploymentStatus = Utils.findRequiredViewAsType(source, R.id.tv_employment_status, "field 'tvEmploymentStatus'", TextView.class);
    target.tvWorkAway = Utils.findRequiredViewAsType(source, R.id.tv_work_away, "field 'tvWorkAway'", TextView.class);
    target.tvSatisfiedSalary = Utils.findRequiredViewAsType(source, R.id.tv_satisfied_salary, "field 'tvSatisfiedSalary'", TextView.class);
    // One view fills both the btnEdit field and viewBtnEdit, which is kept so unbind can remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onBtnEditClicked'");
    target.btnEdit = view;
    viewBtnEdit = view;
    // The debouncing listener drops a click that arrives too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnEditClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EmploymentInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdvice = null;
    target.tvEmploymentStatus = null;
    target.tvWorkAway = null;
    target.tvSatisfiedSalary = null;
    target.btnEdit = null;

    // Removing the listener stops the view from holding the fragment through the anonymous class.
    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
  }
}
