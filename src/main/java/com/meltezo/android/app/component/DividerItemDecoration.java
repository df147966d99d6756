/*
 * Reserves a fixed gap between adjacent items of a RecyclerView laid out by a LinearLayoutManager,
 * and paints a divider drawable into each gap. The divider's bounds, set once in the constructor,
 * also store its size: the overridden intrinsic width and height read that size back from the
 * bounds. getItemOffsets adds that size before every item except adapter position 0 and saves the
 * layout manager's orientation in a field. onDraw then reads that saved orientation to choose
 * between a column after each child and a band below each child.
 */
package com.meltezo.android.app.component;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.core.view.ViewCompat;

/**
 * Simple class than can be attached to RecyclerView to add a divider, works with LinearLayoutManager
 * and is suitable for a simple list where every item has the same size
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {

    /**
     * Shared drawable whose bounds store the divider size and are overwritten on every draw pass.
     * Each draw method keeps the dimension its orientation needs (the width for horizontal lists,
     * the height for vertical ones) and stretches the other across the parent, so later offsets
     * stay the same.
     */
    private final ColorDrawable divider;
    /**
     * Orientation saved by the most recent getItemOffsets call. It starts at 0, which equals
     * LinearLayoutManager.HORIZONTAL.
     */
    private int orientation;

    {
        // Drawable that only set bounds but does nothings. The only method that works with this divider
        // is getIntrinsicWidth/Height, everything works with the bound set by the setDividerBounds().
        divider = new ColorDrawable(Color.TRANSPARENT) {
            @Override
            public int getIntrinsicHeight() {
                // Height is taken from the current bounds; Math.abs keeps it non-negative even if
                // top lies below bottom.
                return Math.abs(getBounds().top - getBounds().bottom);
            }

            @Override
            public int getIntrinsicWidth() {
                return Math.abs(getBounds().right - getBounds().left);
            }
        };
    }

    /**
     * The two arguments become the right and bottom edges of bounds anchored at 0,0; for example
     * (1, 2) gives an intrinsic width of 1 and a height of 2.
     */
    public DividerItemDecoration(int dividerWidth, int dividerHeight) {
        setDividerBounds(0, 0, dividerWidth, dividerHeight);
    }

    /**
     * Width and height are passed as the right and bottom edges, which equal a size only because
     * the one caller anchors the bounds at 0,0.
     */
    private void setDividerBounds(int x, int y, int width, int height) {
        divider.setBounds(x, y, width, height);
    }

    /**
     * Used for horizontal lists: draws a column starting just past each child's right margin and
     * spanning the padded height. The loop stops before the last child, so n visible children get
     * n - 1 dividers.
     */
    private void drawVertical(Canvas c, androidx.recyclerview.widget.RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final androidx.recyclerview.widget.RecyclerView.LayoutParams params = (androidx.recyclerview.widget.RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Used for vertical lists: draws a band starting just below each child's bottom margin and
     * spanning the padded width, again skipping the last child.
     */
    private void drawHorizontal(Canvas c, androidx.recyclerview.widget.RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final androidx.recyclerview.widget.RecyclerView.LayoutParams params = (androidx.recyclerview.widget.RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void onDraw(Canvas canvas, androidx.recyclerview.widget.RecyclerView parent, androidx.recyclerview.widget.RecyclerView.State state) {
        // A horizontal list is split by vertical columns, so HORIZONTAL maps to drawVertical; a
        // vertical list is split by horizontal bands, so VERTICAL maps to drawHorizontal.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            drawVertical(canvas, parent);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(canvas, parent);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, androidx.recyclerview.widget.RecyclerView parent, androidx.recyclerview.widget.RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        final int position = parent.getChildAdapterPosition(view);

        // First instance doesn't have a divider
        if (position == 0) {
            return;
        }

        // Saved here for onDraw to read. The cast throws ClassCastException if another layout
        // manager is attached.
        orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();

        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // The gap goes before the item: on the left when the layout is left-to-right, on the
            // right when it is right-to-left.
            if (ViewCompat.getLayoutDirection(parent) == View.LAYOUT_DIRECTION_LTR) {
                outRect.left = divider.getIntrinsicWidth();
            } else {
                outRect.right = divider.getIntrinsicWidth();
            }
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = divider.getIntrinsicHeight();
        }
    }
}
