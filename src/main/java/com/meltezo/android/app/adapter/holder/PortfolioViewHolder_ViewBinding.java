/*
 * Fills PortfolioViewHolder's icon and URL fields from the item view by id, and clears them again
 * on unbind.
 */
package com.meltezo.android.app.adapter.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.tordeno.androidTextView.TextView;

public class PortfolioViewHolder_ViewBinding implements Unbinder {

    private PortfolioViewHolder target;

    public PortfolioViewHolder_ViewBinding(PortfolioViewHolder target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name goes into that error message.
        target.portfolioIcon = Utils.findRequiredViewAsType(view, R.id.portfolio_icon, "field 'portfolioIcon'", AppCompatImageView.class);
        target.portfolioUrl = Utils.findRequiredViewAsType(view, R.id.portfolio_url, "field 'portfolioUrl'", TextView.class);
    }

    @Override
    public void unbind() {

        PortfolioViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call hit the check above and throw.
        this.target = null;

        target.portfolioIcon = null;
        target.portfolioUrl = null;
    }
}
