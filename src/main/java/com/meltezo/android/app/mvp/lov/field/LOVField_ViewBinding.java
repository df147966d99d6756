/*
 * Connects LOVField's annotated view fields to the views in its layout and releases them again.
 * The constructor finds each view by id in source, checks its type where a class is given, and
 * stores it straight into the activity's package-private fields. It also wires the back button to
 * LOVField.onClick. ButterKnife.bind in onCreate returns this object as the Unbinder, and
 * onDestroy calls unbind.
 */
package com.meltezo.android.app.mvp.lov.field;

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

public class LOVField_ViewBinding implements Unbinder {
    private LOVField target;

    private View backButton;

    public LOVField_ViewBinding(final LOVField target, final View source) {
        this.target = target;

        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", CustomRecyclerView.class);
        target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", ErrorMessage.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        backButton = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
        // Clicks reach LOVField.onClick through ButterKnife's debouncing listener, which drops a
        // click that follows another too closely.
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
        final LOVField target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        //noinspection ConstantConditions
        this.target = null;

        target.searchView = null;
        target.recyclerView = null;
        target.progressBar = null;
        target.errorMessage = null;
        target.emptyView = null;
        target.appBar = null;
        target.toolbar = null;
        target.root = null;

        // Removing the listener stops the button from keeping a reference to the activity after
        // unbind.
        backButton.setOnClickListener(null);
        backButton = null;

    }
}
