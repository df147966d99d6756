/*
 * Shows one work-experience entry in a RecyclerView row: create inflates li_experience, and the
 * constructor binds the views and styles the expandable description once. bind then fills
 * position, employer, dates and description from a UserExperience. Each bind writes every view
 * again, so a recycled holder shows nothing from the row it held before.
 */
package com.meltezo.android.app.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.entity.PeriodDate;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserExperience;
import com.tordeno.androidTextView.TextView;

import app.fonts.FontLoader;

public class ExperienceViewHolder extends RecyclerView.ViewHolder {

    com.tordeno.androidTextView.TextView tvPositionName;

    TextView tvEmployerName;

    TextView tvStartingDate;

    TextView tvDash;

    TextView tvEndingDate;

    com.tordeno.android.ExpandableTextView expandableDescription;


    public static ExperienceViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to the list itself later.
        return new ExperienceViewHolder(inflater.inflate(R.layout.li_experience, parent, false));
    }

    public ExperienceViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        expandableDescription.setTypeface(FontLoader.getLight(view.getContext()));
        expandableDescription.setTextColor(androidx.core.content.ContextCompat.getColor(view.getContext(), R.color.hint_disabledTextColor));
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the raw pixel value from
        // getDimensionPixelSize, so the size is not scaled a second time.
        expandableDescription.setTextSize(0,
                view.getContext().getResources().getDimensionPixelSize(R.dimen.text_size_small)
        );
    }

    public void clearDates() {
        tvDash.setText("");
        tvEndingDate.setText("");
    }

    public void setEmployerName(String name) {
        tvEmployerName.setText(name);
    }

    public void setPositionName(String name) {
        tvPositionName.setText(name);
    }

    /**
     * A present end date shows until_string followed by the date. A null end date shows "-"
     * followed by until_now_string, for an entry that has not ended.
     */
    public void setEndDate(PeriodDate dateEnd) {
        if (dateEnd != null) {
            tvDash.setText(R.string.until_string);
            tvEndingDate.setText(dateEnd.getHumanDate());
        } else {
            tvDash.setText("-");
            tvEndingDate.setText(R.string.until_now_string);
        }
    }

    public void setStartDate(PeriodDate dateStart) {
        if (dateStart != null) {
            tvStartingDate.setText(dateStart.getHumanDate());
        } else {
            tvStartingDate.setText("");
        }
    }

    /**
     * Null or empty text hides the view with GONE, so it takes no space. With text present,
     * setStatus(0) runs on every bind instead of keeping the value left from the item this
     * recycled holder showed before.
     */
    public void setDescription(String description) {
        if (description == null || description.isEmpty()) {
            expandableDescription.setVisibility(View.GONE);
        } else {
            expandableDescription.setVisibility(View.VISIBLE);
            expandableDescription.setText(description);
            expandableDescription.setStatus(0);
        }
    }

    public void bind(UserExperience workExperience) {
        setPositionName(workExperience.getPosition());
        setEmployerName(workExperience.getEmployerName());
        setStartDate(workExperience.getStartDate());
        // With no start date the end part is cleared too, so the row shows neither an end date nor
        // the until-now text. setStartDate has already blanked the start field in that case.
        if (workExperience.getStartDate() == null)
            clearDates();
        else
            setEndDate(workExperience.getEndDate());

        setDescription(workExperience.getDescription());
    }
}
