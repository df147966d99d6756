/*
 * Binds the activity's view fields to views looked up by id in its layout, and clears them again
 * on unbind. Each lookup requires the view to exist with the expected type; Utils throws with the
 * quoted field name when one is missing. unbind works once: it nulls its target reference first,
 * so a second call throws IllegalStateException. Afterwards every bound field is null, so activity
 * code that runs later must check before use, as the errorMessage helpers do.
 */
package com.meltezo.android.app.mvp.applyHrms;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.VerticalScrollView;
import com.tordeno.android.ErrorMessage;
import com.tordeno.androidTextView.TextView;

public class ApplyHrmsActivity_ViewBinding implements Unbinder {
    private ApplyHrmsActivity activity;

    public ApplyHrmsActivity_ViewBinding(ApplyHrmsActivity target, View source) {
        this.activity = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.root_coordinator, "field 'root'", ViewGroup.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", VerticalScrollView.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.myAppBar, "field 'appBar'", MyAppBar.class);
        target.innerLayoutOfScrollView = Utils.findRequiredViewAsType(source, R.id.inner_layout_of_scrollView,
                "field 'innerLayoutOfScrollView'", ViewGroup.class);
        target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", ErrorMessage.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The progress bar is kept as a plain View with no cast, since the activity only toggles
        // its visibility.
        target.loading = Utils.findRequiredView(source, R.id.progressBar, "field 'loading'");
        target.rvJobWorks = Utils.findRequiredViewAsType(source, R.id.rv_job_works, "field 'rvJobWorks'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ApplyHrmsActivity target = this.activity;
        // A null target means unbind already ran for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.root = null;
        target.scrollView = null;
        target.appBar = null;
        target.innerLayoutOfScrollView = null;
        target.errorMessage = null;
        target.title = null;
        target.loading = null;
        target.rvJobWorks = null;
    }
}
