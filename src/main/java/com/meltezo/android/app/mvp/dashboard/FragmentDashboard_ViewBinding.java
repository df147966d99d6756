/*
 * Connects FragmentDashboard's view fields to the inflated layout. The constructor looks up each
 * view by id in the source view and assigns it into the target's fields. unbind later nulls those
 * fields and the stored target, so the fragment keeps no references to views after its view is
 * gone.
 */
package com.meltezo.android.app.mvp.dashboard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyMaterialButton;
import com.meltezo.android.app.component.MySwitch;
import com.tordeno.androidTextView.TextView;

public class FragmentDashboard_ViewBinding implements Unbinder {
    private FragmentDashboard target;

  /**
   * Each lookup is required, so a missing id or a view of the wrong type throws and the fragment's
   * view creation fails.
   */
  public FragmentDashboard_ViewBinding(FragmentDashboard target, View source) {
    this.target = target;

    target.rvPopularGroup = Utils.findRequiredViewAsType(source, R.id.rv_popular_group, "field 'rvPopularGroup'", GridView.class);
    target.rvProvince = Utils.findRequiredViewAsType(source, R.id.rv_province, "field 'rvProvince'", RecyclerView.class);
    target.vgSelectJobPosition = Utils.findRequiredViewAsType(source, R.id.vg_dashboard_select_job_position, "field 'vgSelectJobPosition'", FrameLayout.class);
    target.vsSearchTags = Utils.findRequiredViewAsType(source, R.id.vs_search_tags, "field 'vsSearchTags'", ViewGroup.class);
    target.tvSearchTagTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_tag_title, "field 'tvSearchTagTitle'", TextView.class);
    target.btnEditSearchTags = Utils.findRequiredViewAsType(source, R.id.btn_edit_search_tags, "field 'btnEditSearchTags'", MyMaterialButton.class);
    target.swAutoCvSend = Utils.findRequiredViewAsType(source, R.id.sw_auto_cv_send, "field 'swAutoCvSend'", MySwitch.class);
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rv_search_tags, "field 'rvTags'", RecyclerView.class);
    target.em = Utils.findRequiredView(source, R.id.em, "field 'em'");
    target.cvAutoSendCv = Utils.findRequiredView(source, R.id.cv_auto_send_cv, "field 'cvAutoSendCv'");
  }

  @Override
  public void unbind() {
    FragmentDashboard target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPopularGroup = null;
    target.rvProvince = null;
    target.vgSelectJobPosition = null;
    target.vsSearchTags = null;
    target.tvSearchTagTitle = null;
    target.btnEditSearchTags = null;
    target.swAutoCvSend = null;
    target.rvTags = null;
    target.em = null;
    target.cvAutoSendCv = null;
  }
}
