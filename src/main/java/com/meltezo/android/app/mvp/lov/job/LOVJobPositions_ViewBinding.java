/*
 * Connects LOVJobPositions' annotated view fields to the views in its layout and releases them
 * again. The constructor finds each view by id in source, checks its type where a class is given,
 * and writes it into the activity's package-private fields; root must be a ViewGroup. It also
 * routes back-button clicks to LOVJobPositions.onClick. ButterKnife.bind in onCreate returns this
 * object, and onDestroy calls unbind on it.
 */
package com.meltezo.android.app.mvp.lov.job;

import com.google.android.material.appbar.AppBarLayout;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.CustomRecyclerView;
import com.meltezo.android.app.component.EmptyView;
import com.tordeno.android.ErrorMessage;

public class LOVJobPositions_ViewBinding implements Unbinder {
    private LOVJobPositions target;

    private View backButton;

    public LOVJobPositions_ViewBinding(final LOVJobPositions target, final View source) {
        this.target = target;

        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", CustomRecyclerView.class);
        target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", ErrorMessage.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        backButton = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");

        // Clicks pass through ButterKnife's debouncing listener, which drops a click that follows
        // another too closely.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * A second call throws, because the first call sets target to null.
     */
    @Override
    public void unbind() {
        final LOVJobPositions target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        //noinspection ConstantConditions
        this.target = null;

        target.searchView = null;
        target.recyclerView = null;
        target.progressBar = null;
        target.emptyView = null;
        target.errorMessage = null;
        target.appBar = null;
        target.toolbar = null;
        target.root = null;

        // Removing the listener stops the button from keeping a reference to the activity once its
        // fields are cleared.
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
