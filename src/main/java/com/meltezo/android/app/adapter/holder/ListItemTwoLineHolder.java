/*
 * Shows one advertisement row with a title, a date subtitle, an expired marker, a favorite button,
 * a promoted badge and a colored side strip. create inflates li_advertisement, and the private
 * constructor binds the views and forces right-to-left direction on the title and subtitle. bind
 * fills the row from an Advertisement with a relative publish time; bindNotified fills it from a
 * NotifiedAd with the notification date. Apart from the subtitle, the two run the same steps. The
 * steps that can fail sit in separate try blocks, so one failure skips only its own group and the
 * rest of the row still binds.
 */
package com.meltezo.android.app.adapter.holder;

import timber.log.Timber;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.meltezo.android.app.R;
import com.meltezo.android.app.application.MyApplication;
import com.meltezo.android.app.component.FavoriteButton;
import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.ModelLayer.entity.NotifiedAd;
import com.meltezo.android.app.util.ChartColors;
import com.meltezo.android.app.util.StringHelper;
import com.meltezo.android.app.util.calendar.PersianDateTime;
import com.meltezo.android.app.util.calendar.PersianDateUtils;
import com.tordeno.androidTextView.TextView;

import androidx.core.view.ViewCompat;

public class ListItemTwoLineHolder extends RecyclerView.ViewHolder {

    TextView tvTitle;

    TextView tvSubtitle;

    View listPadding;

    AppCompatImageView ivExpired;

    FavoriteButton btnFavorite;

    ImageView promotedImage;

    ConstraintLayout promotedImageHolder;

    public static ListItemTwoLineHolder create(LayoutInflater inflater, ViewGroup parent) {
        return new ListItemTwoLineHolder(inflater.inflate(R.layout.li_advertisement, parent, false));
    }

    private ListItemTwoLineHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

        // force right-to-left layout and text direction
        ViewCompat.setLayoutDirection(this.tvTitle, View.LAYOUT_DIRECTION_RTL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            this.tvTitle.setTextDirection(View.TEXT_DIRECTION_RTL);

        ViewCompat.setLayoutDirection(this.tvSubtitle, View.LAYOUT_DIRECTION_RTL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            this.tvSubtitle.setTextDirection(View.TEXT_DIRECTION_RTL);
    }

    private void setTitle(CharSequence title) {
        this.tvTitle.setText(StringHelper.toStringSafe(title));
    }

    private void setListPaddingColor(int color) { listPadding.setBackgroundColor(color); }

    public FavoriteButton getFavoriteButton() { return btnFavorite; }

    private void setSubtitle(CharSequence subtitle) {
        this.tvSubtitle.setText(StringHelper.toStringSafe(subtitle));
    }

    /**
     * The marker is hidden with alpha 0 rather than by visibility, so it keeps its layout space
     * either way.
     */
    private void setExpired(boolean expired) {
        if (expired) ivExpired.setAlpha(1.f);
        else ivExpired.setAlpha(0.f);
    }

    public void bind(long today, Advertisement adv, int position) {
        setTitle(adv.getTitle());

        // The title is set outside the try, so an exception here skips only the expiry and
        // subtitle steps and is logged with Timber.e.
        try {
            setExpired(adv.isExpired());
            setSubtitle(PersianDateUtils.formatRelativeTime(adv.getPubTimeStamp(), today));
        } catch(Exception e) {
            Timber.e(e);
        }

        // Visibility is reset to VISIBLE on every bind because the special-ad branch below can
        // leave this recycled holder's button INVISIBLE.
        btnFavorite.setState(adv.isFavorite(), adv.isFavoriteInFlight());
        btnFavorite.setVisibility(View.VISIBLE);
        if (adv.isSpecialAd()) {
            try {
                // For special ads the button gets a fixed drawable tinted grey500, loaded through
                // the application's resources. If loading fails the button becomes INVISIBLE,
                // which keeps its space. Non-special ads clear any tint left by an earlier bind.
                btnFavorite.setImageDrawable(MyApplication.getInstance().getResources().getDrawable(R.drawable.ic_top_category_banks));
                btnFavorite.setSupportImageTintList(ColorStateList.valueOf(MyApplication.getInstance().getResources().getColor(R.color.grey500)));
            } catch (Exception e) {
                btnFavorite.setVisibility(View.INVISIBLE);
            }
        }
        else
            btnFavorite.setSupportImageTintList(null);
        if(adv.getPromoted())
            promotedImageHolder.setVisibility(View.VISIBLE);
        else
            promotedImageHolder.setVisibility(View.INVISIBLE);
        try {
            // The strip cycles through four colors by position; for example, position 6 gives
            // colorAt(2). A failure is logged at debug level together with the position.
            setListPaddingColor(ChartColors.ColorCycle.colorAt(position % 4));
        } catch (Exception e) {
            Timber.d(e, "position = %d", position);
        }
    }

    /**
     * today is not used here. The subtitle is the date of the notification timestamp with '-'
     * between its parts; every other step works as in bind.
     */
    public void bindNotified(long today, NotifiedAd notifiedAd, int position) {
        setTitle(notifiedAd.getTitle());

        try {
            setExpired(notifiedAd.isExpired());
            setSubtitle(new StringBuilder().append(PersianDateTime.newInstance(notifiedAd.getNotifiedTimeStamp()).getDate('-')));
        } catch (Exception e) {
            Timber.e(e);
        }

        btnFavorite.setState(notifiedAd.isFavorite(), notifiedAd.isFavoriteInFlight());
        btnFavorite.setVisibility(View.VISIBLE);
        if (notifiedAd.isSpecialAd()) {
            try {
                btnFavorite.setImageDrawable(MyApplication.getInstance().getResources().getDrawable(R.drawable.ic_top_category_banks));
                btnFavorite.setSupportImageTintList(ColorStateList.valueOf(MyApplication.getInstance().getResources().getColor(R.color.grey500)));
            } catch (Exception e) {
                btnFavorite.setVisibility(View.INVISIBLE);
            }
        }
        else
            btnFavorite.setSupportImageTintList(null);
        if(notifiedAd.getPromoted())
            promotedImageHolder.setVisibility(View.VISIBLE);
        else
            promotedImageHolder.setVisibility(View.INVISIBLE);
        try {
            setListPaddingColor(ChartColors.ColorCycle.colorAt(position % 4));
        } catch (Exception e) {
            Timber.d(e, "position = %d", position);
        }
    }
}
