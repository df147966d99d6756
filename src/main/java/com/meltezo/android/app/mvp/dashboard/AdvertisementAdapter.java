/*
 * Shows a list of JobFieldSelection tags in a RecyclerView and turns a tap on a tag into a search
 * request. setItems replaces the whole backing list. onBindViewHolder binds each tag and installs
 * a click handler. That handler builds an AdvertisementListParamEntity from the tag's region, job
 * position and field, and stores it and the tag on the clicked view as view tags. It then hands
 * the view to the listener given at construction.
 */
package com.meltezo.android.app.mvp.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.AdvertisementCategoryType;
import com.meltezo.android.app.base.TypedMarker;
import com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobFieldSelection;

import app.adapter.list.tag.TagViewHolder;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class AdvertisementAdapter extends RecyclerView.Adapter<TagViewHolder>
        implements TypedMarker<JobFieldSelection> {

    private final LayoutInflater inflater;
    private final List<JobFieldSelection> items = new LinkedList<>();

    private View.OnClickListener clickListener;

    public AdvertisementAdapter(LayoutInflater layoutInflater, View.OnClickListener clickListener) {
        this.inflater = layoutInflater;
        this.clickListener = clickListener;
    }

    /**
     * Replaces the contents rather than appending, then redraws every row. Any exception is logged
     * with Timber and not rethrown.
     */
    public void setItems(Collection<? extends JobFieldSelection> items) {
        try {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    JobFieldSelection getItem(int position) {
        return items.get(position);
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return TagViewHolder.create(inflater, viewGroup);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        // Uses the holder's adapter position for both the item lookup and the bind call, rather
        // than the position argument.
        position = holder.getAdapterPosition();
        JobFieldSelection item = getItem(position);
        holder.getItemView().setOnClickListener(v -> {
            try {
                AdvertisementListParamEntity.AdvertisementListParamEntityBuilder builder = AdvertisementListParamEntity.builder();
                builder.categoryType(AdvertisementCategoryType.New(AdvertisementCategoryType.SEARCH));
                builder.region(item.getRegion());
                builder.jobPosition(item.getJobPosition());
                builder.field(item.getField());
                builder.dashboardTagSelect(Boolean.TRUE);
                // The outer listener receives only the view, so the search parameters and the
                // tapped tag travel to it as view tags under these two ids.
                v.setTag(R.id.SEARCH_PARAM_KEY, builder.build());
                v.setTag(R.id.SEARCH_TAG_KEY, item);
                clickListener.onClick(v);
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }
        });
        holder.bind(item, position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
