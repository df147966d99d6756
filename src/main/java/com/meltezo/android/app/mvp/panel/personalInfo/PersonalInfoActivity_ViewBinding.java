/*
 * Binds the views of the PersonalInfoActivity layout into the activity's fields and wires the save
 * button, then undoes both on unbind. The constructor looks up each view by resource id in the
 * given source view, casts it to the field's type, and keeps the activity so unbind can clear it.
 * unbind may run at most once, because a second call finds target null and throws. The save button
 * is held only by this binder, not by the activity, so unbind detaches its listener through the
 * local reference.
 */
package com.meltezo.android.app.mvp.panel.personalInfo;

import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatSpinner;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyBottomNavigationBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.component.VisibleScrollbarSpinner;
import com.tordeno.android.toggleButton.ToggleButton;
import com.tordeno.androidTextView.TextView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which also marks the binder as
   * already unbound.
   */
  private PersonalInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener, since the activity has no field for the
   * save button.
   */
  private View btnSaveView;

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the id is missing from
    // source or the view has another type, so the layout and these field types must stay in step.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.myAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'myAppBar'", MyAppBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", MyTextInputLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.user_full_name, "field 'name'", MyEditText.class);
    target.inputMobile = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'inputMobile'", MyTextInputLayout.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", MyEditText.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", MyTextInputLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", MyEditText.class);
    target.inputBirthYear = Utils.findRequiredViewAsType(source, R.id.input_birthYear, "field 'inputBirthYear'", MyTextInputLayout.class);
    target.birthYear = Utils.findRequiredViewAsType(source, R.id.birthYear, "field 'birthYear'", MyEditText.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", ToggleButton.class);
    target.marriage = Utils.findRequiredViewAsType(source, R.id.marriage, "field 'marriage'", ToggleButton.class);
    target.spinnerMilitary = Utils.findRequiredViewAsType(source, R.id.spinner_military, "field 'spinnerMilitary'", AppCompatSpinner.class);
    target.province = Utils.findRequiredViewAsType(source, R.id.spinner_province, "field 'province'", VisibleScrollbarSpinner.class);
    // pbProvince and pbCity are looked up without a type check, so any view kind with these ids is
    // accepted.
    target.pbProvince = Utils.findRequiredView(source, R.id.pb_province, "field 'pbProvince'");
    target.tvProvinceError = Utils.findRequiredViewAsType(source, R.id.tv_province_error, "field 'tvProvinceError'", TextView.class);
    target.vgCity = Utils.findRequiredViewAsType(source, R.id.vg_city, "field 'vgCity'", ViewGroup.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.spinner_city, "field 'city'", VisibleScrollbarSpinner.class);
    target.pbCity = Utils.findRequiredView(source, R.id.pb_city, "field 'pbCity'");
    target.tvCityError = Utils.findRequiredViewAsType(source, R.id.tv_city_error, "field 'tvCityError'", TextView.class);
    target.inputAddress = Utils.findRequiredViewAsType(source, R.id.input_address, "field 'inputAddress'", MyTextInputLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", MyEditText.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNavigation'", MyBottomNavigationBar.class);
    // The description names the method rather than a field, because the button is bound only for
    // its click.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onButtonSaveClicked'");
    btnSaveView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap calls onButtonSaveClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonSaveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Reading and nulling target first makes a second unbind fail at once instead of clearing an
    // activity it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's references to the views of this layout.
    target.root = null;
    target.myAppBar = null;
    target.scrollView = null;
    target.inputName = null;
    target.name = null;
    target.inputMobile = null;
    target.mobile = null;
    target.inputPhone = null;
    target.phone = null;
    target.inputBirthYear = null;
    target.birthYear = null;
    target.gender = null;
    target.marriage = null;
    target.spinnerMilitary = null;
    target.province = null;
    target.pbProvince = null;
    target.tvProvinceError = null;
    target.vgCity = null;
    target.city = null;
    target.pbCity = null;
    target.tvCityError = null;
    target.inputAddress = null;
    target.address = null;
    target.bottomNavigation = null;

    // Removing the listener drops the button's reference to the anonymous listener, which captures
    // the activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
