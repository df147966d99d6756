/*
 * Binds WizardActivity's pager, skip button and bottom bar by id. Skip-button clicks go through a
 * debouncing listener to the activity's onClick. unbind sets the fields to null, removes that
 * listener and throws if called twice.
 */
package com.meltezo.android.app.mvp.wizard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyBottomNavigationBar;
import com.meltezo.android.app.component.MyMaterialButton;
import com.meltezo.android.app.component.MyViewPager;

public class WizardActivity_ViewBinding implements Unbinder {
  private WizardActivity target;

  private View skipButtonView;

  public WizardActivity_ViewBinding(final WizardActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MyViewPager.class);
    // The description names both the field and the onClick method, because this one view feeds a
    // field and a click handler.
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btnSkip' and method 'onClick'");
    target.btnSkip = Utils.castView(view, R.id.btn_skip, "field 'btnSkip'", MyMaterialButton.class);
    // The view is kept here so unbind can still remove its listener after the activity's field has
    // been set to null.
    skipButtonView = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat taps before passing the
    // click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myBottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'myBottomNavigationBar'", MyBottomNavigationBar.class);
  }

  @Override
  public void unbind() {
    WizardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.btnSkip = null;
    target.myBottomNavigationBar = null;

    // Removing the listener stops the button from holding on to the activity through the anonymous
    // class.
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
  }
}
