/*
 * Displays one project row. The constructor binds the six view fields through
 * ProjectViewHolder_ViewBinding and then styles the expandable description. The adapter fills the
 * row through separate setters, one per field. Missing dates and an empty description each have
 * their own fallback, so calling each setter replaces what a recycled row showed before.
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
import com.tordeno.android.ExpandableTextView;
import com.tordeno.androidTextView.TextView;

import app.fonts.FontLoader;

public class ProjectViewHolder extends RecyclerView.ViewHolder {
    TextView projectName;

    TextView projectUrl;

    TextView startingDate;

    TextView dashText;

    TextView enddingDate;

    ExpandableTextView expandableDescription;

    public ProjectViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // The styling must come after ButterKnife.bind, because expandableDescription is null
        // until the binding assigns it.
        expandableDescription.setTypeface(FontLoader.getLight(view.getContext()));
        expandableDescription.setTextColor(ContextCompat.getColor(view.getContext(), R.color.hint_disabledTextColor));
        // getDimensionPixelSize already returns pixels, so the size is passed as COMPLEX_UNIT_PX.
        // Passing it in the default sp unit would scale it a second time.
        expandableDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getContext().getResources().getDimensionPixelSize(R.dimen.text_size_small));

    }

    public static ProjectViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.li_project, parent, false);
        return new ProjectViewHolder(view);
    }

    public void setProjectName(String projectName) {
        this.projectName.setText(projectName);
    }

    public void setProjectUrl(String projectUrl) {
        this.projectUrl.setText(projectUrl);
    }

    public void setEnddingDate(PeriodDate endingDate) {
        if (endingDate != null) {
            dashText.setText(R.string.until_string);
            enddingDate.setText(endingDate.getHumanDate());

        } else {
            // no end date: the project is still running
            dashText.setText("-");
            enddingDate.setText(R.string.until_now_string);

        }

    }

    public void setStartingDate(PeriodDate startingDate) {
        if (startingDate != null)
            this.startingDate.setText(startingDate.getHumanDate());
        else {
            // A null start clears the text rather than leaving the previous row's date.
            this.startingDate.setText("");

        }
    }

    public void setExpandableDescription(String expandableDescription) {
        if (expandableDescription != null && !expandableDescription.isEmpty()) {
            this.expandableDescription.setText(expandableDescription);
            // Each call with text passes the same status 0 before showing the view, so the status
            // does not depend on the row shown before. Null or empty text hides the whole view.
            this.expandableDescription.setStatus(0);
            this.expandableDescription.setVisibility(View.VISIBLE);
        }else{
            this.expandableDescription.setVisibility(View.GONE);
        }
    }

}
