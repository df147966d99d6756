/*
 * Holds the row shown while more items load; it binds no data, so create only inflates the loading
 * layout and wraps it.
 */
package com.meltezo.android.app.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.android.app.R;

public class LoadingViewHolder extends RecyclerView.ViewHolder {

    public LoadingViewHolder(View view) {
        super(view);
    }

    public static LoadingViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent only
        // supplies layout params.
        final View view = inflater.inflate(R.layout.li_loading, parent, false);
        return new LoadingViewHolder(view);
    }
}
