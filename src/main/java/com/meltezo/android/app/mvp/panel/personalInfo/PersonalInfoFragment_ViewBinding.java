/*
 * Binds the fragment's summary text views and edit button by resource id and clears them on
 * unbind. Each lookup throws an exception naming the field if the id is missing from the inflated
 * view or the view has another type. The edit button is stored both in the fragment and here, so
 * unbind can still detach its listener after the fragment's field is nulled.
 */
package com.meltezo.android.app.mvp.panel.personalInfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.tordeno.androidTextView.TextView;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private PersonalInfoFragment target;

  private View btnEditView;

  public PersonalInfoFragment_ViewBinding(final PersonalInfoFragment target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.user_full_name, "field 'name'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.birthYear = Utils.findRequiredViewAsType(source, R.id.birthYear, "field 'birthYear'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    target.marriage = Utils.findRequiredViewAsType(source, R.id.marriage, "field 'marriage'", TextView.class);
    target.military = Utils.findRequiredViewAsType(source, R.id.military, "field 'military'", TextView.class);
    target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // Unlike the activity's save button, this view is also assigned to btnEdit, because the
    // fragment passes it to PersonalInfoActivity.start.
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onBtnEditClicked'");
    target.btnEdit = view;
    btnEditView = view;
    // The debounced listener forwards a click to onBtnEditClicked and drops a click that follows
    // another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnEditClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.mobile = null;
    target.phone = null;
    target.birthYear = null;
    target.gender = null;
    target.marriage = null;
    target.military = null;
    target.province = null;
    target.address = null;
    target.btnEdit = null;

    // Removing the listener drops the button's reference to the listener, which captures the
    // fragment.
    btnEditView.setOnClickListener(null);
    btnEditView = null;
  }
}
