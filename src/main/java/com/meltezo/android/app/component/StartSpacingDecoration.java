/*
 * Adds spacing before the first item of a RecyclerView driven by a LinearLayoutManager. The
 * spacing goes above the item in vertical lists, on the left in left-to-right horizontal lists,
 * and on the right in right-to-left ones.
 */
package com.meltezo.android.app.component;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.core.view.ViewCompat;

public class StartSpacingDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {

    private final int spacing;

    public StartSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, androidx.recyclerview.widget.RecyclerView parent, androidx.recyclerview.widget.RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        final int position = parent.getChildAdapterPosition(view);
        // Positions 1 and above get nothing. NO_POSITION (-1), reported for a view that is no
        // longer in the adapter, passes this check.
        if (position >= 1) return;


        final int orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
        // RecyclerView here is this package's subclass; it inherits the VERTICAL and HORIZONTAL
        // constants that LinearLayoutManager's orientation values match.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.top = spacing;
        } else if (orientation == RecyclerView.HORIZONTAL) {
            if (ViewCompat.getLayoutDirection(parent) == View.LAYOUT_DIRECTION_LTR) {
                outRect.left = spacing;
            } else {
                outRect.right = spacing;
            }
        }
    }
}
