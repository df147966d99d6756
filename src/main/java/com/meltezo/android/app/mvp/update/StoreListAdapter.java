/*
 * Shows a list of Category2 entries as one button per row, each labeled with the entry's name and
 * tinted with its color, and reports taps to the ItemListener given at construction. The adapter
 * keeps its own list of entries, filled only by setStores, and binding, counting and click
 * handling all read from that list.
 */
package com.meltezo.android.app.mvp.update;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.fonts.FontLoader;
import app.ui.listener.DebouncedClickListener;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.ItemListener;
import com.meltezo.android.app.component.MyMaterialButton;
import com.meltezo.android.app.mvp.ModelLayer.entity.Category2;

import java.util.LinkedList;
import java.util.List;

public class StoreListAdapter extends RecyclerView.Adapter<StoreViewHolder> {

    private final ItemListener<Category2> itemClickListener;
    /**
     * Filled by setStores with the caller's elements, so changing the caller's list afterwards
     * does not alter what is shown.
     */
    private final List<Category2> stores = new LinkedList<>();
    private final LayoutInflater inflater;

    StoreListAdapter(LayoutInflater inflater, ItemListener<Category2> itemClickListener) {
        this.inflater = inflater;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(StoreViewHolder holder, int position) {

        // Text and tint come from the entry at the holder's current adapter position.
        MyMaterialButton MyMaterialButton = holder.getStoreButton();
        MyMaterialButton.setText(stores.get(holder.getAdapterPosition()).getName());
        MyMaterialButton.setTypeface(FontLoader.getTypeface(MyMaterialButton.getContext()));
        MyMaterialButton.setBackgroundTintList(ColorStateList.valueOf(stores.get(holder.getAdapterPosition()).getColor()));
        MyMaterialButton.setBackgroundTintMode(PorterDuff.Mode.SRC_ATOP);

        // A new listener is attached on each bind, so a recycled holder never keeps the click
        // target of the item it showed before.
        MyMaterialButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                // The position is read at click time, not captured at bind time. NO_POSITION, for
                // example right after notifyDataSetChanged and before the next layout, drops the
                // tap instead of indexing out of range.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                itemClickListener.onItemAt(adapterPosition, stores.get(adapterPosition));
            }
        });
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.li_store, parent, false);
        return new StoreViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    public void setStores(List<Category2> stores) {

        try {
            this.stores.clear();
            this.stores.addAll(stores);
            // Full refresh: every row is rebound because no changed range is reported.
            notifyDataSetChanged();
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }
}
