/*
 * Links ExperienceViewHolder's view fields to the views of its row. ButterKnife.bind in the
 * holder's constructor creates this object, whose constructor looks up each field's view by id.
 * unbind later sets those fields back to null.
 */
package com.meltezo.android.app.adapter.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.tordeno.android.ExpandableTextView;
import com.tordeno.androidTextView.TextView;

public class ExperienceViewHolder_ViewBinding implements Unbinder {
    private ExperienceViewHolder target;

    public ExperienceViewHolder_ViewBinding(ExperienceViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, quoting the given field description, if the id is not in the layout
        // or its view has a different type.
        target.tvPositionName = Utils.findRequiredViewAsType(source, R.id.positionName, "field 'tvPositionName'", TextView.class);
        target.tvEmployerName = Utils.findRequiredViewAsType(source, R.id.employerName, "field 'tvEmployerName'", TextView.class);
        target.tvStartingDate = Utils.findRequiredViewAsType(source, R.id.tv_starting_date, "field 'tvStartingDate'", TextView.class);
        target.tvDash = Utils.findRequiredViewAsType(source, R.id.tv_dash, "field 'tvDash'", TextView.class);
        target.tvEndingDate = Utils.findRequiredViewAsType(source, R.id.tv_ending_date, "field 'tvEndingDate'", TextView.class);
        target.expandableDescription = Utils.findRequiredViewAsType(source, R.id.expandable_description, "field 'expandableDescription'", ExpandableTextView.class);
    }

    @Override
    public void unbind() {
        ExperienceViewHolder target = this.target;
        // target is cleared before the fields, so a second unbind call fails here instead of
        // running the work again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPositionName = null;
        target.tvEmployerName = null;
        target.tvStartingDate = null;
        target.tvDash = null;
        target.tvEndingDate = null;
        target.expandableDescription = null;
    }
}
