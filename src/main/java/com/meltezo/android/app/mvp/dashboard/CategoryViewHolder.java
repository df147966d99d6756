/*
 * Holds a row whose icon is a TextView, so the icon is drawn from text, and sets that icon's text,
 * background and square size and the row's label.
 */
package com.meltezo.android.app.mvp.dashboard;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.android.app.R;
import com.tordeno.androidTextView.TextView;

class CategoryViewHolder extends RecyclerView.ViewHolder {

    private final TextView icon;
    private final TextView text;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.icon1);
        text = itemView.findViewById(R.id.text1);
    }

    public void setIconText(CharSequence t) {
        icon.setText(t);
    }

    /**
     * Writes one size, in pixels, to both width and height and reapplies the params so the next
     * layout pass uses them.
     */
    public void setIconSize(int size) {
        ViewGroup.LayoutParams params = icon.getLayoutParams();
        params.width = size;
        params.height = size;
        icon.setLayoutParams(params);
    }

    public void setIconBackground(int res) {
        icon.setBackgroundResource(res);
    }

    public void setText(String v) {
        text.setText(v);
    }
}
