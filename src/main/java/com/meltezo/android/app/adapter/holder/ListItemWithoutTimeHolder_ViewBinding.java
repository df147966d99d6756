/*
 * Binds the title, side strip and favorite button of ListItemWithoutTimeHolder by id when the
 * holder is built; a missing or mistyped view throws, quoting the field's description. unbind
 * clears target before the fields, so a second call throws IllegalStateException.
 */
package com.meltezo.android.app.adapter.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.FavoriteButton;
import com.tordeno.androidTextView.TextView;

public class ListItemWithoutTimeHolder_ViewBinding implements Unbinder {
    private ListItemWithoutTimeHolder target;

    public ListItemWithoutTimeHolder_ViewBinding(ListItemWithoutTimeHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.listPadding = Utils.findRequiredView(source, R.id.list_padding, "field 'listPadding'");
        target.btnFavorite = Utils.findRequiredViewAsType(source, R.id.btn_favorite, "field 'btnFavorite'", FavoriteButton.class);
    }

    @Override
    public void unbind() {
        ListItemWithoutTimeHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.tvTitle = null;
        target.listPadding = null;
        target.btnFavorite = null;
    }
}
