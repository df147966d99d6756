/*
 * Assigns ProjectViewHolder's six view fields from the item view by id, and clears them on unbind.
 * Every lookup is required, so the item view must contain all six ids with matching types.
 * Otherwise construction throws before the holder can style its description.
 */
package com.meltezo.android.app.adapter.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.tordeno.android.ExpandableTextView;
import com.tordeno.androidTextView.TextView;

public class ProjectViewHolder_ViewBinding implements Unbinder {

    private ProjectViewHolder target;

    public ProjectViewHolder_ViewBinding(ProjectViewHolder target, View view) {
        this.target = target;

        target.projectName = Utils.findRequiredViewAsType(view, R.id.projectName, "field 'projectName'", TextView.class);
        target.projectUrl = Utils.findRequiredViewAsType(view, R.id.projectUrl, "field 'projectUrl'", TextView.class);
        target.startingDate = Utils.findRequiredViewAsType(view, R.id.tv_starting_date, "field 'startingDate'", TextView.class);
        target.dashText = Utils.findRequiredViewAsType(view, R.id.tv_dash, "field 'dashText'", TextView.class);
        target.enddingDate = Utils.findRequiredViewAsType(view, R.id.tv_ending_date, "field 'enddingDate'", TextView.class);
        // The description view must be an ExpandableTextView, since the holder calls setStatus on
        // it; any other view type fails this type check.
        target.expandableDescription = Utils.findRequiredViewAsType(view, R.id.expandable_description, "field 'expandableDescription'", ExpandableTextView.class);

    }

    @Override
    public void unbind() {

        ProjectViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a repeated unbind throws at the check above
        // instead of running twice.
        this.target = null;

        target.projectName = null;
        target.projectUrl = null;
        target.startingDate = null;
        target.dashText = null;
        target.enddingDate = null;
        target.expandableDescription = null;


    }
}
