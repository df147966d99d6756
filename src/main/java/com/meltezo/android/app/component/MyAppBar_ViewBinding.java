/*
 * ButterKnife binding for MyAppBar: the constructor fills the bar's five child-view fields by id
 * from the inflated source view, and unbind clears them. It can be unbound only once; a second
 * unbind throws.
 */
package com.meltezo.android.app.component;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.tordeno.androidTextView.TextView;

public class MyAppBar_ViewBinding implements Unbinder {
  private MyAppBar target;

  public MyAppBar_ViewBinding(MyAppBar target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout and
    // these ids must stay in step.
    target.btnToolbarHome = Utils.findRequiredViewAsType(source, R.id.toolbar_home, "field 'btnToolbarHome'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subTitle, "field 'subTitle'", TextView.class);
    target.btnMenuMore = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_more, "field 'btnMenuMore'", AppCompatImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.toolbar_logo, "field 'logo'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    MyAppBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks the binding as used, which the null check above relies on.
    this.target = null;

    target.btnToolbarHome = null;
    target.title = null;
    target.subTitle = null;
    target.btnMenuMore = null;
    target.logo = null;
  }
}
