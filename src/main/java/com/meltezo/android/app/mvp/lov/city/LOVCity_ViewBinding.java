/*
 * Binds the city-search screen's eight view fields on LOVCity and forwards debounced clicks on the
 * back button to LOVCity.onClick. The tapped view is passed on, so onClick can switch on its id.
 * unbind nulls those fields and detaches the back button's listener, and it throws if called a
 * second time.
 */
package com.meltezo.android.app.mvp.lov.city;

import com.google.android.material.appbar.AppBarLayout;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.CustomRecyclerView;
import com.meltezo.android.app.component.EmptyView;
import com.tordeno.android.ErrorMessage;

public class LOVCity_ViewBinding implements Unbinder {
  private LOVCity target;

  private View btnBackView;

  public LOVCity_ViewBinding(LOVCity target, View source) {
    this.target = target;

    View view;
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    // The list id must hold a CustomRecyclerView, otherwise the typed lookup throws at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", CustomRecyclerView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", ErrorMessage.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    // btnBack has no field on LOVCity and is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LOVCity target = this.target;
    // Fails on a second unbind, because the first one sets this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.errorMessage = null;
    target.appBar = null;
    target.toolbar = null;
    target.root = null;
    target.emptyView = null;

    // Removing the listener stops the back button from calling into the activity after unbind.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
