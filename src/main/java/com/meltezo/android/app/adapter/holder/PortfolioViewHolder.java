/*
 * Shows one portfolio entry: bind writes the entry's URL as text and starts an asynchronous Glide
 * load of its type's logo into the icon. The two view fields are filled by ButterKnife.bind in the
 * constructor, which finds the matching PortfolioViewHolder_ViewBinding class, so they are usable
 * only after construction. The logo is decoded as a PictureDrawable. A failed load shows an error
 * icon instead, and a successful one is displayed with a cross-fade.
 */
package com.meltezo.android.app.adapter.holder;

import android.graphics.drawable.PictureDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.meltezo.android.app.R;
import com.meltezo.android.app.application.MyApplication;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserPortfolio;
import com.tordeno.androidTextView.TextView;

public class PortfolioViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so the binding class in the same package can assign it.
     */
    AppCompatImageView portfolioIcon;

    TextView portfolioUrl;

    public PortfolioViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public static PortfolioViewHolder create(LayoutInflater inflater, ViewGroup parent) {

        final View view = inflater.inflate(R.layout.li_portfolio, parent, false);
        return new PortfolioViewHolder(view);
    }

    private void showUrl(String url) {

        portfolioUrl.setText(url);
    }

    private void loadLogo(String url) {
        // Uses the application context, so the request is not tied to an activity or fragment
        // lifecycle. Loading into the same view again replaces any earlier request on it, which
        // matters when a holder is recycled.
        Glide.with(MyApplication.getInstance())
                .as(PictureDrawable.class)
                .transition(DrawableTransitionOptions.withCrossFade())
                .load(url)
                .listener(new RequestListener<PictureDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
                        // Returning true means the listener has consumed the failure, so
                        // Glide does not pass it on to the target.
                        portfolioIcon.setImageResource(R.drawable.ic_error_outline_red_a100_24dp);
                        return true;
                    }

                    // Sets a software layer on the icon once the picture is ready. The casts rely
                    // on into(portfolioIcon) creating an ImageViewTarget, and the suppression
                    // covers the getView result.
                    @SuppressWarnings("ConstantConditions")
                    @Override
                    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        ((ImageView) ((ImageViewTarget) target).getView()).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        // Returning false lets Glide go on to set the picture into the icon with
                        // the cross-fade.
                        return false;
                    }
                })
                .into(portfolioIcon);
    }

    public void bind(UserPortfolio userPortfolio) {

        // The URL text is set first. getPortfolioType() must not return null, or the next line
        // throws before the logo request starts.
        showUrl(userPortfolio.getUrl());
        loadLogo(userPortfolio.getPortfolioType().getLogo());
    }


}
