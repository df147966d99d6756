/*
 * Fills ListItemTwoLineHolder's view fields from its row by id when ButterKnife.bind runs in the
 * holder's constructor. unbind nulls them again so the holder lets go of the row's views.
 */
package com.meltezo.android.app.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.FavoriteButton;
import com.tordeno.androidTextView.TextView;

public class ListItemTwoLineHolder_ViewBinding implements Unbinder {
    private ListItemTwoLineHolder target;

    public ListItemTwoLineHolder_ViewBinding(ListItemTwoLineHolder target, View source) {
        this.target = target;

        // Each lookup throws, quoting the field description, if the id is missing from the layout
        // or its view has another type. A layout missing any of these ids therefore fails as soon
        // as the row is created.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        // listPadding is looked up as a plain View because the holder only sets its background
        // color.
        target.listPadding = Utils.findRequiredView(source, R.id.list_padding, "field 'listPadding'");
        target.ivExpired = Utils.findRequiredViewAsType(source, R.id.iv_expired, "field 'ivExpired'", AppCompatImageView.class);
        target.btnFavorite = Utils.findRequiredViewAsType(source, R.id.btn_favorite, "field 'btnFavorite'", FavoriteButton.class);
        target.promotedImage = Utils.findRequiredViewAsType(source, R.id.promotedImage, "field 'promotedImage'", ImageView.class);
        target.promotedImageHolder = Utils.findRequiredViewAsType(source, R.id.promotedImageHolder, "field 'promotedImageHolder'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ListItemTwoLineHolder target = this.target;
        // Clearing target before the fields makes a second unbind call fail here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvSubtitle = null;
        target.listPadding = null;
        target.ivExpired = null;
        target.btnFavorite = null;
        target.promotedImage = null;
        target.promotedImageHolder = null;
    }
}
