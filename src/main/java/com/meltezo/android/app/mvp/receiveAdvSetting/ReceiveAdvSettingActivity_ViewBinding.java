/*
 * Connects ReceiveAdvSettingActivity's package-private view fields to the inflated layout. The
 * constructor looks up each required view by id under the source view and assigns it to the
 * activity. The lookup helpers fail when a view is missing or of the wrong type, and the
 * description string names the field in that failure. The add-job-position button additionally
 * gets a debouncing click listener that forwards to the activity's onClick. unbind reverses all of
 * this by clearing the target, every field and the listener, and a second call throws.
 */
package com.meltezo.android.app.mvp.receiveAdvSetting;

import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatImageButton;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MySwitch;
import com.tordeno.android.ErrorMessage;
import com.tordeno.androidTextView.TextView;

public class ReceiveAdvSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ReceiveAdvSettingActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View btnAddJobPositionView;

  public ReceiveAdvSettingActivity_ViewBinding(ReceiveAdvSettingActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.myAppBar, "field 'appbar'", MyAppBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagView'", TagContainerLayout.class);
    View view;
    // The button is found first as a plain View so the listener can be attached. The message names
    // both the field and the onClick method that depend on it.
    view = Utils.findRequiredView(source, R.id.btn_add_job_position, "field 'btnAddJobPosition' and method 'onClick'");
    target.btnAddJobPosition = Utils.findRequiredViewAsType(view, R.id.btn_add_job_position, "field 'btnAddJobPosition'", AppCompatImageButton.class);
    btnAddJobPositionView = view;
    // The debouncing listener collapses rapid repeated taps into a single onClick call, which
    // keeps one tap from opening the multi-select screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, so any view type with this id is accepted.
    target.loading = Utils.findRequiredView(source, R.id.progressBar, "field 'loading'");
    target.receiveField = Utils.findRequiredViewAsType(source, R.id.receiveField, "field 'receiveField'", MySwitch.class);
    target.tvMyFieldName = Utils.findRequiredViewAsType(source, R.id.tv_myField_name, "field 'tvMyFieldName'", TextView.class);
    target.receiveSpecials = Utils.findRequiredViewAsType(source, R.id.receiveSpecials, "field 'receiveSpecials'", MySwitch.class);
    target.receiveJobPosition = Utils.findRequiredViewAsType(source, R.id.receiveJobPosition, "field 'receiveJobPosition'", MySwitch.class);
    target.receiveMyCity = Utils.findRequiredViewAsType(source, R.id.receiveMyCity, "field 'receiveMyCity'", MySwitch.class);
    target.tvMyCityName = Utils.findRequiredViewAsType(source, R.id.tv_myCity_name, "field 'tvMyCityName'", TextView.class);
    target.receiveMyProvince = Utils.findRequiredViewAsType(source, R.id.receiveMyProvince, "field 'receiveMyProvince'", MySwitch.class);
    target.tvMyProvinceName = Utils.findRequiredViewAsType(source, R.id.tv_myProvince_name, "field 'tvMyProvinceName'", TextView.class);
    target.receiveMyCountry = Utils.findRequiredViewAsType(source, R.id.receiveMyCountry, "field 'receiveMyCountry'", MySwitch.class);
    target.receiveForeignCountries = Utils.findRequiredViewAsType(source, R.id.receiveForeignCountries, "field 'receiveForeignCountries'", MySwitch.class);
    target.vgJobPositionsContainer = Utils.findRequiredViewAsType(source, R.id.vg_job_positions_container, "field 'vgJobPositionsContainer'", ViewGroup.class);
    target.vgRegions = Utils.findRequiredViewAsType(source, R.id.vg_regions, "field 'vgRegions'", ViewGroup.class);
    target.tvRegionsError = Utils.findRequiredViewAsType(source, R.id.tv_regions_error, "field 'tvRegionsError'", TextView.class);
    target.tvReceiveJobPositionError = Utils.findRequiredViewAsType(source, R.id.tv_receive_jobPosition_error, "field 'tvReceiveJobPositionError'", TextView.class);
    target.tvJobPositionSuitabilityError = Utils.findRequiredViewAsType(source, R.id.tv_jobPositionSuitability_error, "field 'tvJobPositionSuitabilityError'", TextView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", ErrorMessage.class);
    target.regionTitle = Utils.findRequiredViewAsType(source, R.id.region_title, "field 'regionTitle'", TextView.class);
    target.vgJobPositionSuitability = Utils.findRequiredViewAsType(source, R.id.vg_jobPositionSuitability, "field 'vgJobPositionSuitability'", ViewGroup.class);
    target.bottomSaveToolbar = Utils.findRequiredViewAsType(source, R.id.bottom_toolbar, "field 'bottomSaveToolbar'", BottomToolbarSingleButton.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared before the views are nulled, so the
    // check above makes any later unbind throw.
    ReceiveAdvSettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.root = null;
    target.appbar = null;
    target.scrollView = null;
    target.tagView = null;
    target.btnAddJobPosition = null;
    target.loading = null;
    target.receiveField = null;
    target.tvMyFieldName = null;
    target.receiveSpecials = null;
    target.receiveJobPosition = null;
    target.receiveMyCity = null;
    target.tvMyCityName = null;
    target.receiveMyProvince = null;
    target.tvMyProvinceName = null;
    target.receiveMyCountry = null;
    target.receiveForeignCountries = null;
    target.vgJobPositionsContainer = null;
    target.vgRegions = null;
    target.tvRegionsError = null;
    target.tvReceiveJobPositionError = null;
    target.tvJobPositionSuitabilityError = null;
    target.errorMessage = null;
    target.regionTitle = null;
    target.vgJobPositionSuitability = null;
    target.bottomSaveToolbar = null;

    // Removing the listener stops the button from referring back to the activity after unbinding.
    btnAddJobPositionView.setOnClickListener(null);
    btnAddJobPositionView = null;
  }
}
