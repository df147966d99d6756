/*
 * Binds the favorites screen's views. The constructor looks up each of the five ids in the root
 * view and stores the view in the fragment's field; findRequiredView fails for a missing view.
 * unbind sets those fields back to null and drops the fragment reference.
 */
package com.meltezo.android.app.mvp.favoriteList;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.RecyclerView;
import com.tordeno.android.ErrorMessage;
import com.tordeno.androidTextView.TextView;

public class FavoritesFragment_ViewBinding implements Unbinder {
    private FavoritesFragment target;

    public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {
        this.target = target;

        target.rvAdv = Utils.findRequiredViewAsType(source, R.id.rv_advertisement, "field 'rvAdv'", RecyclerView.class);
        target.errorMessage = Utils.findRequiredViewAsType(source, R.id.main_error_message, "field 'errorMessage'", ErrorMessage.class);
        target.loading = Utils.findRequiredView(source, R.id.main_loading, "field 'loading'");
        target.emptyView = Utils.findRequiredView(source, R.id.list_empty_view, "field 'emptyView'");
        target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_textView, "field 'emptyTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        FavoritesFragment target = this.target;
        // A second unbind finds target null and throws instead of clearing anything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAdv = null;
        target.errorMessage = null;
        target.loading = null;
        target.emptyView = null;
        target.emptyTextView = null;
    }
}
