/*
 * Adds extra space after the last item of a RecyclerView driven by a LinearLayoutManager. The
 * space goes on the trailing side that matches the list's orientation and layout direction.
 */
package com.meltezo.android.app.component;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.core.view.ViewCompat;

public class EndSpacingDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {

    private final int spacing;

    public EndSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, androidx.recyclerview.widget.RecyclerView parent, androidx.recyclerview.widget.RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The count comes from the state rather than the adapter. For example, with 5 items only
        // the view at adapter position 4 gets the spacing.
        final int itemCount = state.getItemCount();
        final int position = parent.getChildAdapterPosition(view);

        if (position != itemCount - 1) {
            return;
        }

        final int orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();

        // Horizontal lists put the space at the end edge: the right in left-to-right layouts, the
        // left in right-to-left ones. Any other orientation value is treated as vertical and puts
        // the space below.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            if (ViewCompat.getLayoutDirection(parent) == View.LAYOUT_DIRECTION_LTR) {
                outRect.right = spacing;
            } else {
                outRect.left = spacing;
            }
        } else {
            outRect.bottom = spacing;
        }
    }
}
