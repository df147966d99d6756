/*
 * Displays one publication row: bind copies the publication's name, publisher, URL, publish date
 * and description into the views, one setter per field. The view fields are filled by
 * ButterKnife.bind through PublicationViewHolder_ViewBinding before the constructor styles the
 * description. Optional fields hide their view when null or empty. The setters that can hide a
 * view first make it visible again. That way, a row recycled from a publication missing that field
 * still shows it for one that has it.
 */
package com.meltezo.android.app.adapter.holder;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.entity.PeriodDate;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserPublication;
import com.tordeno.android.ExpandableTextView;
import com.tordeno.androidTextView.TextView;

import app.fonts.FontLoader;

public class PublicationViewHolder extends RecyclerView.ViewHolder {

    TextView publicationName;

    TextView publicationPublisher;

    TextView publicationUrl;

    TextView publishDate;

    ExpandableTextView expandableDescription;

    public PublicationViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        expandableDescription.setTypeface(FontLoader.getLight(view.getContext()));
        expandableDescription.setTextColor(ContextCompat.getColor(view.getContext(), R.color.hint_disabledTextColor));
        // The dimension is already in pixels, so it is applied as COMPLEX_UNIT_PX to avoid a
        // second sp scaling.
        expandableDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getContext().getResources().getDimensionPixelSize(R.dimen.text_size_small));

    }

    public static PublicationViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.li_publication, parent, false);
        return new PublicationViewHolder(view);
    }

    public void setPublicationName(String publicationName) {
        this.publicationName.setText(publicationName);
    }

    public void setPublicationPublisher(String publicationPublisher) {
        // Visibility is reset first because a recycled holder may have hidden this view. For
        // example, a row bound with publisher null is GONE, and a later bind with a non-empty
        // publisher must show it again.
        this.publicationPublisher.setVisibility(View.VISIBLE);
        if (publicationPublisher != null && !publicationPublisher.isEmpty())
            this.publicationPublisher.setText(publicationPublisher);
        else
            this.publicationPublisher.setVisibility(View.GONE);
    }

    public void setPublicationUrl(String publicationUrl) {
        this.publicationUrl.setVisibility(View.VISIBLE);
        if (publicationUrl != null && !publicationUrl.isEmpty())
            this.publicationUrl.setText(publicationUrl);
        else
            this.publicationUrl.setVisibility(View.GONE);
    }

    public void setPublishDate(PeriodDate publishDate) {
        if (publishDate != null)
            this.publishDate.setText(publishDate.getHumanDate());
        else
            this.publishDate.setText("");
    }

    public void setExpandableDescription(String expandableDescription) {
        if (expandableDescription != null && !expandableDescription.isEmpty()) {
            this.expandableDescription.setText(expandableDescription);
            // Status 0 is set on every bind that has text, and null or empty text hides the view.
            this.expandableDescription.setStatus(0);
            this.expandableDescription.setVisibility(View.VISIBLE);
        } else {
            this.expandableDescription.setVisibility(View.GONE);
        }
    }

    public void bind(UserPublication userPublication) {

        setPublicationName(userPublication.getName());
        setPublicationPublisher(userPublication.getPublisher());
        setPublicationUrl(userPublication.getUrl());
        setPublishDate(userPublication.getPublishDate());
        setExpandableDescription(userPublication.getDescription());

    }
}
