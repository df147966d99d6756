/*
 * Assigns SkillViewHolder's progress, name and extra text fields from the item view by id, and
 * clears them on unbind. The item view must have all three ids with matching types, or the
 * constructor throws with the quoted field name.
 */
package com.meltezo.android.app.adapter.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.tordeno.android.CircularProgress;
import com.tordeno.androidTextView.TextView;

public class SkillViewHolder_ViewBinding implements Unbinder {
    private SkillViewHolder target;

    public SkillViewHolder_ViewBinding(SkillViewHolder target, View view) {
        this.target = target;
        target.pbDegree = Utils.findRequiredViewAsType(view, R.id.pb_degree, "field 'pbDegree'", CircularProgress.class);
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvExtra = Utils.findRequiredViewAsType(view, R.id.extra, "field 'tvExtra'", TextView.class);
    }

    @Override
    public void unbind() {
        SkillViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind call throw.
        this.target = null;
        target.pbDegree = null;
        target.tvName = null;
        target.tvExtra = null;
    }
}
