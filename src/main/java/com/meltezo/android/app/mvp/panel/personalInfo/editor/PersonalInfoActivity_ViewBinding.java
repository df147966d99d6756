/*
 * Fills every view field of PersonalInfoActivity by looking each one up by id in the given root
 * view. It also clears those fields again when unbind is called. The constructor must run after
 * the layout holding all these ids is in place, and unbind is meant to run once, when the views
 * are released.
 */
package com.meltezo.android.app.mvp.panel.personalInfo.editor;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.component.VerticalScrollView;
import com.tordeno.android.library.ToggleButton;
import com.tordeno.androidTextView.TextView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
    private PersonalInfoActivity target;

    /**
     * Each lookup fails at once if the id is absent from source or if the view is not of the named
     * class. The quoted field name is used only in that failure message, so a layout change
     * surfaces here rather than as a later null.
     */
    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
        this.target = target;

        target.root  = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.initialLoading  = Utils.findRequiredViewAsType(source, R.id.initial_loading, "field 'initialLoading'", ContentLoadingProgressBar.class);
        target.myAppBar  = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'myAppBar'", MyAppBar.class);
        target.scrollView  = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", VerticalScrollView.class);
        target.inputName  = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", MyTextInputLayout.class);
        target.name  = Utils.findRequiredViewAsType(source, R.id.user_full_name, "field 'name'", MyEditText.class);
        target.etHeadline  = Utils.findRequiredViewAsType(source, R.id.et_headline, "field 'etHeadline'", MyEditText.class);
        target.inputMobile  = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'inputMobile'", MyTextInputLayout.class);
        target.mobile  = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", MyEditText.class);
        target.inputPhone  = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", MyTextInputLayout.class);
        target.phone  = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", MyEditText.class);
        target.inputBirthYear  = Utils.findRequiredViewAsType(source, R.id.input_birthYear, "field 'inputBirthYear'", MyTextInputLayout.class);
        target.birthYear  = Utils.findRequiredViewAsType(source, R.id.birthYear, "field 'birthYear'", MyEditText.class);
        target.gender  = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", ToggleButton.class);
        target.marriage  = Utils.findRequiredViewAsType(source, R.id.marriage, "field 'marriage'", ToggleButton.class);
        target.spinnerMilitary  = Utils.findRequiredViewAsType(source, R.id.spinner_military, "field 'spinnerMilitary'", AppCompatSpinner.class);
        target.province  = Utils.findRequiredViewAsType(source, R.id.spinner_province, "field 'province'", AppCompatSpinner.class);
        // Found without a type check, so any View with this id is accepted; the field only needs
        // View behaviour.
        target.pbProvince  = Utils.findRequiredView(source, R.id.pb_province, "field 'pbProvince'");
        target.tvProvinceError  = Utils.findRequiredViewAsType(source, R.id.tv_province_error, "field 'tvProvinceError'", TextView.class);
        target.vgCity  = Utils.findRequiredViewAsType(source, R.id.vg_city, "field 'vgCity'", ViewGroup.class);
        target.city  = Utils.findRequiredViewAsType(source, R.id.spinner_city, "field 'city'", AppCompatSpinner.class);
        // Same untyped lookup as pbProvince; the city progress indicator is shown or hidden only
        // as a plain View.
        target.pbCity  = Utils.findRequiredView(source, R.id.pb_city, "field 'pbCity'");
        target.tvCityError  = Utils.findRequiredViewAsType(source, R.id.tv_city_error, "field 'tvCityError'", TextView.class);
        target.inputAddress  = Utils.findRequiredViewAsType(source, R.id.input_address, "field 'inputAddress'", MyTextInputLayout.class);
        target.address  = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", MyEditText.class);
        target.bottomNavigation  = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNavigation'", BottomToolbarSingleButton.class);
    }

    /**
     * Drops every view reference so the activity no longer holds the view tree; after this the
     * activity's view fields are null and must not be touched.
     */
    @Override
    public void unbind() {
        PersonalInfoActivity target = this.target;
        // A second call finds target already null and throws, so unbind must be paired one-to-one
        // with the constructor.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated call is caught even if the activity is
        // reused.
        this.target = null;

        target.root = null;
        target.initialLoading = null;
        target.myAppBar = null;
        target.scrollView = null;
        target.inputName = null;
        target.name = null;
        target.etHeadline = null;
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
    }
}
