/*
 * Finds each view the advertisement screen needs inside the given source view, stores it in the
 * matching field of the activity, and attaches debounced click listeners that pass taps on the
 * sign-up button, the open-in-browser button and the toolbar home view to the activity's handlers.
 * The three clicked views are also kept here so that unbind can detach their listeners. The
 * constructor must run before the activity reads any bound field. unbind clears those fields and
 * listeners, and it may run only once.
 */
package com.meltezo.android.app.mvp.advertisementActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.tordeno.android.ErrorMessage;
import com.tordeno.androidTextView.TextView;

public class AdvertisementActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a second unbind call fails.
   */
  private AdvertisementActivity target;

  /**
   * Kept with the two fields below because unbind must remove these listeners after the activity's
   * own fields have been nulled.
   */
  private View btnSignUpView;

  private View btnOpenInBrowserView;

  private View toolbarHomeView;

  public AdvertisementActivity_ViewBinding(AdvertisementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source or the view has another
    // type, so a layout that lacks any of these ids fails here at bind time. The quoted text names
    // the field in that error.
    target.root = Utils.findRequiredViewAsType(source, R.id.root_coordinator, "field 'root'", ViewGroup.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.innerLayoutOfScrollView = Utils.findRequiredViewAsType(source, R.id.inner_layout_of_scrollView, "field 'innerLayoutOfScrollView'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.advertisement_web_view, "field 'webView'", WebView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.advertisement_desc, "field 'description'", TextView.class);
    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'rvContacts'", RecyclerView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", ErrorMessage.class);
    // Bound as a plain View with no cast, so any view type can sit under this id.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.expiredLayout = Utils.findRequiredViewAsType(source, R.id.expired_layout, "field 'expiredLayout'", ViewGroup.class);
    target.textViewExpired = Utils.findRequiredViewAsType(source, R.id.iv_expired, "field 'textViewExpired'", TextView.class);
    // One lookup serves both the field and the click listener: the same view is cast for btnSignUp
    // and saved for unbind.
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'onClick'");
    target.btnSignUp = Utils.castView(view, R.id.btn_sign_up, "field 'btnSignUp'", AppCompatButton.class);
    btnSignUpView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on, unlike the other two handlers, which take no argument.
        target.onClick(v);
      }
    });
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationView.class);
    view = Utils.findRequiredView(source, R.id.btn_open_in_browser, "field 'btnOpenInBrowser' and method 'onButtonOPenInBrowserClicked'");
    target.btnOpenInBrowser = Utils.castView(view, R.id.btn_open_in_browser, "field 'btnOpenInBrowser'", AppCompatImageButton.class);
    btnOpenInBrowserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonOPenInBrowserClicked();
      }
    });
    // toolbar_home has no field on the activity and is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.toolbar_home, "method 'onToolbarHomeClicked'");
    toolbarHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarHomeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AdvertisementActivity target = this.target;
    // Guards against a second unbind, since this.target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields hold no views, so any later access sees null.
    target.root = null;
    target.scrollView = null;
    target.appBarLayout = null;
    target.innerLayoutOfScrollView = null;
    target.toolbar = null;
    target.title = null;
    target.date = null;
    target.time = null;
    target.webView = null;
    target.description = null;
    target.rvContacts = null;
    target.errorMessage = null;
    target.loading = null;
    target.expiredLayout = null;
    target.textViewExpired = null;
    target.btnSignUp = null;
    target.bottomNavigation = null;
    target.btnOpenInBrowser = null;

    // Detaching the listeners stops these views from calling back into the activity once the
    // binding is gone.
    btnSignUpView.setOnClickListener(null);
    btnSignUpView = null;
    btnOpenInBrowserView.setOnClickListener(null);
    btnOpenInBrowserView = null;
    toolbarHomeView.setOnClickListener(null);
    toolbarHomeView = null;
  }
}
