/*
 * Shows an advertisement row with no time: a right-to-left title, the favorite button and the
 * colored side strip, inflated from li_advertisement_without_time. bind runs the same
 * favorite-button and strip steps as ListItemTwoLineHolder.bind, without the expiry, subtitle and
 * promoted steps.
 */
package com.meltezo.android.app.adapter.holder;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.meltezo.android.app.R;
import com.meltezo.android.app.application.MyApplication;
import com.meltezo.android.app.component.FavoriteButton;
import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.util.ChartColors;
import com.meltezo.android.app.util.StringHelper;
import com.tordeno.androidTextView.TextView;

import androidx.core.view.ViewCompat;

public class ListItemWithoutTimeHolder extends RecyclerView.ViewHolder {
    TextView tvTitle;

    View listPadding;

    FavoriteButton btnFavorite;

    public static ListItemWithoutTimeHolder create(LayoutInflater inflater, ViewGroup parent) {
        return new ListItemWithoutTimeHolder(inflater.inflate(R.layout.li_advertisement_without_time, parent, false));
    }

    private ListItemWithoutTimeHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

        // force right-to-left layout and text direction
        ViewCompat.setLayoutDirection(this.tvTitle, View.LAYOUT_DIRECTION_RTL);
        // setTextDirection needs API 17; on older devices only the layout direction is forced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            this.tvTitle.setTextDirection(View.TEXT_DIRECTION_RTL);
    }

    private void setTitle(CharSequence title) {
        this.tvTitle.setText(StringHelper.toStringSafe(title));
    }

    private void setListPaddingColor(int color) { listPadding.setBackgroundColor(color); }

    public FavoriteButton getFavoriteButton() { return btnFavorite; }

    public void bind(Advertisement adv, int position) {
        setTitle(adv.getTitle());
        btnFavorite.setState(adv.isFavorite(), adv.isFavoriteInFlight());
        // Set to VISIBLE on every bind because a failed special-ad drawable load leaves the button
        // INVISIBLE, and this holder may later be reused for a non-special ad.
        btnFavorite.setVisibility(View.VISIBLE);
        if (adv.isSpecialAd()) {
            try {
                btnFavorite.setImageDrawable(MyApplication.getInstance().getResources().getDrawable(R.drawable.ic_top_category_banks));
                btnFavorite.setSupportImageTintList(ColorStateList.valueOf(MyApplication.getInstance().getResources().getColor(R.color.grey500)));
            } catch (Exception e) {
                btnFavorite.setVisibility(View.INVISIBLE);
            }
        }
        else
            btnFavorite.setSupportImageTintList(null);
        // No try surrounds this step, so an exception from colorAt propagates out of bind.
        // Position 5, for example, uses colorAt(1).
        setListPaddingColor(ChartColors.ColorCycle.colorAt(position % 4));
    }
}
