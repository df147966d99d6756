/*
 * Looks up each view the advertisement activity needs from the inflated layout and stores it in
 * the activity's fields. It also routes clicks on three of those views to the activity's single
 * onClick handler. The constructor does every lookup in one pass, and each lookup fails with an
 * exception that names the field if the id is missing or the view has the wrong type. unbind
 * reverses this by clearing the fields and the three click listeners, and it may be called only
 * once per binding.
 */
package com.meltezo.android.app.mvp.advertisement;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyMaterialButton;
import com.meltezo.android.app.component.VerticalScrollView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tordeno.android.ErrorMessage;
import com.tordeno.androidTextView.TextView;

public class AdvertisementActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity's fields; unbind sets it to null, which also marks the
     * binding as cleared.
     */
    private AdvertisementActivity target;

    /**
     * These hold the views that carry click listeners, so unbind can detach the listeners itself;
     * toolbarHomeView has no matching field on the activity.
     */
    private View btnSignUpView;
    private View btnSendResumeView;
    private View toolbarHomeView;

    public AdvertisementActivity_ViewBinding(final AdvertisementActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted text names the field in that error.
        target.root = Utils.findRequiredViewAsType(source, R.id.root_coordinator, "field 'root'", ViewGroup.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", VerticalScrollView.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.myAppBar, "field 'appBar'", MyAppBar.class);
        target.innerLayoutOfScrollView = Utils.findRequiredViewAsType(source, R.id.inner_layout_of_scrollView, "field 'innerLayoutOfScrollView'", ViewGroup.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.advertisement_web_view, "field 'webView'", WebView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.advertisement_desc, "field 'description'", TextView.class);
        target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'rvContacts'", RecyclerView.class);
        target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", ErrorMessage.class);
        // loading is looked up as a plain View with no cast, so any view type at that id is
        // accepted.
        target.loading = Utils.findRequiredView(source, R.id.progressBar, "field 'loading'");
        target.expiredLayout = Utils.findRequiredViewAsType(source, R.id.expired_layout, "field 'expiredLayout'", ViewGroup.class);
        target.textViewExpired = Utils.findRequiredViewAsType(source, R.id.iv_expired, "field 'textViewExpired'", TextView.class);

        View view;
        // The description names both the field and the method because this view is stored on the
        // activity and also wired to onClick.
        view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'onClick'");
        target.btnSignUp = Utils.castView(view, R.id.btn_sign_up, "field 'btnSignUp'", AppCompatButton.class);
        btnSignUpView = view;
        // The debouncing listener drops rapid repeat taps. All three clickable views call the same
        // target.onClick, so that method must tell them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.favoriteProgressBar = Utils.findRequiredViewAsType(source, R.id.favorite_progressBar, "field 'favoriteProgressBar'", ContentLoadingProgressBar.class);
        target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationView.class);
        target.btnOpenInBrowser = Utils.findRequiredViewAsType(source, R.id.btn_open_in_browser, "field 'btnOpenInBrowser'", AppCompatImageButton.class);
        target.btnAdComplaintReport = Utils.findRequiredView(source, R.id.btn_ad_report, "field 'btnAdComplaintReport'");

        View view1;
        view1 = Utils.findRequiredView(source, R.id.btn_send_resume, "field 'btnSendResume' and method 'onClick'");
        target.btnSendResume = Utils.castView(view1, R.id.btn_send_resume, "field 'btnSendResume'", MyMaterialButton.class);
        btnSendResumeView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View view2;
        // The toolbar home view is only wired to onClick and is not stored in any activity field.
        view2 = Utils.findRequiredView(source, R.id.toolbar_home, "method 'onClick'");
        toolbarHomeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading the target into a local lets a second unbind call fail with an exception instead
        // of silently doing nothing.
        AdvertisementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.scrollView = null;
        target.appBar = null;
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
        target.favoriteProgressBar = null;
        target.bottomNavigation = null;
        target.btnOpenInBrowser = null;
        target.btnAdComplaintReport = null;
        target.btnSendResume = null;

        // Listeners are detached so these views stop holding the anonymous listeners, which
        // reference the activity.
        btnSignUpView.setOnClickListener(null);
        btnSignUpView = null;
        btnSendResumeView.setOnClickListener(null);
        btnSendResumeView = null;
        toolbarHomeView.setOnClickListener(null);
        toolbarHomeView = null;
    }
}
