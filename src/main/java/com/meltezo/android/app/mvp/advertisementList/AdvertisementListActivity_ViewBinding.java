/*
 * Connects the list screen's view fields to the views found by id in the given source view, and
 * sends clicks on the new-search link to onNewSearchClicked through a debouncing listener. Each
 * lookup must find its view with the stated type. unbind reverses the wiring: it clears every
 * field, removes the click listener and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.meltezo.android.app.mvp.advertisementList;

import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tordeno.android.ErrorMessage;
import com.tordeno.androidTextView.TextView;

public class AdvertisementListActivity_ViewBinding implements Unbinder {
  private AdvertisementListActivity target;

  private View newSearchView;

  public AdvertisementListActivity_ViewBinding(AdvertisementListActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type. The quoted
    // field name appears in that message.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", MyAppBar.class);
    target.em = Utils.findRequiredViewAsType(source, R.id.main_error_message, "field 'em'", ErrorMessage.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.fab, "field 'floatingActionButton'", FloatingActionButton.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'loading'", ShimmerFrameLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.list_empty_view, "field 'emptyView'");
    target.rvAdv = Utils.findRequiredViewAsType(source, R.id.rv_advertisement, "field 'rvAdv'", RecyclerView.class);
    target.cardQueryOtherResults = Utils.findRequiredViewAsType(source, R.id.card_queryOtherResults, "field 'cardQueryOtherResults'", CardView.class);
    target.textSearchOtherError = Utils.findRequiredViewAsType(source, R.id.search_error_text, "field 'textSearchOtherError'", TextView.class);
    target.textSearchOtherErrorSubtitle = Utils.findRequiredViewAsType(source, R.id.search_error_text_subtitle, "field 'textSearchOtherErrorSubtitle'", TextView.class);
    // One view is used both as the link field and as the click target. It is kept in newSearchView
    // so that unbind can remove its listener.
    View view = Utils.findRequiredView(source, R.id.search_error_new_search, "field 'textSearchOtherErrorLink' and method 'onNewSearchClicked'");
    target.textSearchOtherErrorLink = Utils.castView(view, R.id.search_error_new_search, "field 'textSearchOtherErrorLink'", TextView.class);
    newSearchView = view;
    // The debouncing listener ignores a second click that arrives right after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AdvertisementListActivity target = this.target;
    // target is null only after an earlier unbind, which makes a repeated call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.appBar = null;
    target.em = null;
    target.floatingActionButton = null;
    target.loading = null;
    target.emptyView = null;
    target.rvAdv = null;
    target.cardQueryOtherResults = null;
    target.textSearchOtherError = null;
    target.textSearchOtherErrorSubtitle = null;
    target.textSearchOtherErrorLink = null;

    newSearchView.setOnClickListener(null);
    newSearchView = null;
  }
}
