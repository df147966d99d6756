/*
 * Assigns InboxActivity's six view fields by resource id from a source view, and clears them again
 * on unbind. Each lookup carries the field's name as text for reporting a missing view. The
 * `root`, `em`, `loading` and `rvAdv` fields are cast to their declared types.
 */
package com.meltezo.android.app.mvp.inbox;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.tordeno.android.ErrorMessage;

public class InboxActivity_ViewBinding implements Unbinder {
    private InboxActivity target;

    public InboxActivity_ViewBinding(InboxActivity target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", MyAppBar.class);
        target.em = Utils.findRequiredViewAsType(source, R.id.main_error_message, "field 'em'", ErrorMessage.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'loading'", ShimmerFrameLayout.class);
        // emptyView is declared as a plain View, so it is found without a type cast.
        target.emptyView = Utils.findRequiredView(source, R.id.list_empty_view, "field 'emptyView'");
        target.rvAdv = Utils.findRequiredViewAsType(source, R.id.rv_advertisement, "field 'rvAdv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        InboxActivity target = this.target;

        // Unbinding works only once; a second call throws, because the target reference is dropped
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.root = null;
        target.appBar = null;
        target.em = null;
        target.loading = null;
        target.emptyView = null;
        target.rvAdv = null;
    }
}
