/*
 * Binds the settings screen's views into the fields of a SettingActivity and routes clicks on the
 * log-out button to the activity's onClick; unbind undoes both. The constructor looks up each view
 * by resource id inside the given source view and writes it into the matching field of the target.
 * unbind must run at most once after binding: it nulls every bound field, removes the click
 * listener, and throws if called again.
 */
package com.meltezo.android.app.mvp.setting;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MySwitch;
import com.meltezo.android.app.component.VerticalScrollView;
import com.google.android.material.chip.ChipGroup;
import com.tordeno.android.ErrorMessage;
import com.tordeno.androidTextView.TextView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; it is set to null in unbind, so null here marks the bindings
   * as cleared.
   */
  private SettingActivity target;

  /**
   * Second reference to the log-out button, needed because unbind nulls target.btnLogOut before it
   * removes the click listener.
   */
  private View logOutView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup searches the source view tree by id; if the id is absent, or the view is not of
    // the given class, Utils throws and its message names the field from the description string.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.myAppBar, "field 'appbar'", MyAppBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", VerticalScrollView.class);
    target.chipGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'chipGroup'", ChipGroup.class);
    target.btnAddJobPosition = Utils.findRequiredViewAsType(source, R.id.btn_add_job_position, "field 'btnAddJobPosition'", AppCompatImageButton.class);
    // Bound as a plain View, so any view type with this id is accepted.
    target.loading = Utils.findRequiredView(source, R.id.progressBar, "field 'loading'");
    target.spReceiveField = Utils.findRequiredViewAsType(source, R.id.et_field_selection, "field 'spReceiveField'", AppCompatSpinner.class);
    target.swReceiveSpecials = Utils.findRequiredViewAsType(source, R.id.receiveSpecials, "field 'swReceiveSpecials'", MySwitch.class);
    target.swReceiveJobPosition = Utils.findRequiredViewAsType(source, R.id.receiveJobPosition, "field 'swReceiveJobPosition'", MySwitch.class);
    target.swReceiveMyCity = Utils.findRequiredViewAsType(source, R.id.receiveMyCity, "field 'swReceiveMyCity'", MySwitch.class);
    target.tvMyCityName = Utils.findRequiredViewAsType(source, R.id.tv_myCity_name, "field 'tvMyCityName'", TextView.class);
    target.swReceiveMyProvince = Utils.findRequiredViewAsType(source, R.id.receiveMyProvince, "field 'swReceiveMyProvince'", MySwitch.class);
    target.tvMyProvinceName = Utils.findRequiredViewAsType(source, R.id.tv_myProvince_name, "field 'tvMyProvinceName'", TextView.class);
    target.swReceiveMyCountry = Utils.findRequiredViewAsType(source, R.id.receiveMyCountry, "field 'swReceiveMyCountry'", MySwitch.class);
    target.vgJobPositionsContainer = Utils.findRequiredViewAsType(source, R.id.vg_job_positions_container, "field 'vgJobPositionsContainer'", ViewGroup.class);
    target.vgRegions = Utils.findRequiredViewAsType(source, R.id.vg_regions, "field 'vgRegions'", ViewGroup.class);
    target.tvRegionsError = Utils.findRequiredViewAsType(source, R.id.tv_regions_error, "field 'tvRegionsError'", TextView.class);
    target.tvReceiveJobPositionError = Utils.findRequiredViewAsType(source, R.id.tv_receive_jobPosition_error, "field 'tvReceiveJobPositionError'", TextView.class);
    target.tvJobPositionSuitabilityError = Utils.findRequiredViewAsType(source, R.id.tv_jobPositionSuitability_error, "field 'tvJobPositionSuitabilityError'", TextView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.em, "field 'errorMessage'", ErrorMessage.class);
    target.regionTitle = Utils.findRequiredViewAsType(source, R.id.region_title, "field 'regionTitle'", TextView.class);
    target.vgJobPositionSuitability = Utils.findRequiredViewAsType(source, R.id.vg_jobPositionSuitability, "field 'vgJobPositionSuitability'", ViewGroup.class);
    target.bottomSaveToolbar = Utils.findRequiredViewAsType(source, R.id.bottom_toolbar, "field 'bottomSaveToolbar'", BottomToolbarSingleButton.class);
    // The description names both the field and onClick, since this one view backs a field and a
    // click handler.
    view = Utils.findRequiredView(source, R.id.btn_log_out, "field 'btnLogOut' and method 'onClick'");
    target.btnLogOut = view;
    logOutView = view;
    // A debouncing listener, so rapid repeated taps do not each reach the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleShowNotifications = Utils.findRequiredViewAsType(source, R.id.title_show_notifications, "field 'titleShowNotifications'", TextView.class);
    target.swShowNotifies = Utils.findRequiredViewAsType(source, R.id.sw_show_notifies, "field 'swShowNotifies'", MySwitch.class);
    target.titleAutoCvSend = Utils.findRequiredViewAsType(source, R.id.title_auto_cv_send, "field 'titleAutoCvSend'", TextView.class);
    target.swAutoCvSend = Utils.findRequiredViewAsType(source, R.id.sw_auto_cv_send, "field 'swAutoCvSend'", MySwitch.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first while the fields below are still cleared
    // through the local.
    SettingActivity target = this.target;
    // A second unbind call fails here instead of touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree once the bindings
    // are cleared.
    target.root = null;
    target.appbar = null;
    target.scrollView = null;
    target.chipGroup = null;
    target.btnAddJobPosition = null;
    target.loading = null;
    target.spReceiveField = null;
    target.swReceiveSpecials = null;
    target.swReceiveJobPosition = null;
    target.swReceiveMyCity = null;
    target.tvMyCityName = null;
    target.swReceiveMyProvince = null;
    target.tvMyProvinceName = null;
    target.swReceiveMyCountry = null;
    target.vgJobPositionsContainer = null;
    target.vgRegions = null;
    target.tvRegionsError = null;
    target.tvReceiveJobPositionError = null;
    target.tvJobPositionSuitabilityError = null;
    target.errorMessage = null;
    target.regionTitle = null;
    target.vgJobPositionSuitability = null;
    target.bottomSaveToolbar = null;
    target.btnLogOut = null;
    target.titleShowNotifications = null;
    target.swShowNotifies = null;
    target.titleAutoCvSend = null;
    target.swAutoCvSend = null;
    target.version = null;

    // Removing the listener stops later clicks from calling onClick on the activity after
    // unbinding.
    logOutView.setOnClickListener(null);
    logOutView = null;
  }
}
