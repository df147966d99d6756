package com.tordeno.android;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of the LovModels list; the row view is the text view itself.
 */
class LovViewHolder extends RecyclerView.ViewHolder {

    LovViewHolder(View itemView) {
        super(itemView);
    }

    TextView getTextView() {
        return (TextView) itemView;
    }
}
