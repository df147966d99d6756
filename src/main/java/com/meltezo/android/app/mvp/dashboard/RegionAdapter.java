/*
 * Lists Region entries in a RecyclerView kept sorted by a SortedList and reports taps as an RxJava
 * stream. The SortedListAdapterCallback orders regions by priority, highest first, then by name
 * through the locale collator, and forwards list changes to this adapter. setRegions swaps the
 * whole content. onBindViewHolder draws each row with a one-letter icon whose background cycles
 * with position. It also pushes the bound region into a PublishSubject that getRegionClicks
 * exposes.
 */
package com.meltezo.android.app.mvp.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.TypedMarker;
import com.meltezo.android.app.mvp.ModelLayer.entity.Region;
import com.meltezo.android.app.util.LocaleManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.Collection;
import java.util.LinkedList;

import timber.log.Timber;

import org.apache.commons.lang3.StringUtils;

public class RegionAdapter extends RecyclerView.Adapter<CategoryViewHolder> implements TypedMarker<Region> {
    private final SortedList<Region> differ;
    private final SortedListAdapterCallback<Region> diffCallback;
    private final PublishSubject<Region> clicks;

    private final LayoutInflater inflater;

    public RegionAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
        clicks = PublishSubject.create();

        diffCallback = new SortedListAdapterCallback<Region>(this) {

            // Example: priorities 5 and 2 give Integer.compare(2, 5) = -1, so the priority 5
            // region sorts first. Equal priorities fall back to the collator order of the names.
            @Override
            public int compare(Region o1, Region o2) {
                if (o1.getPriority() == o2.getPriority())
                    return LocaleManager.getInstance().getCollator().compare(o1.getName(), o2.getName());
                return Integer.compare(o2.getPriority(), o1.getPriority());
            }

            @Override
            public boolean areContentsTheSame(Region oldItem, Region newItem) {
                return Region.areContentsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areItemsTheSame(Region oldItem, Region newItem) {
                return Region.areItemsTheSame(oldItem, newItem);
            }
        };
        differ = new SortedList<>(Region.class, diffCallback);
    }


    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        final Region region = differ.get(holder.getAdapterPosition());
        // Rows with no region or an empty name are left as they were, which also keeps
        // subSequence(0, 1) from running on an empty string.
        if (region == null || StringUtils.isEmpty(region.getName()))
            return;

        holder.setIconText(region.getName().subSequence(0, 1));
        holder.setText(region.getName());
        holder.setIconSize(getContext().getResources().getDimensionPixelSize(R.dimen.avatar_dimen_mini));
        // The icon background repeats every four rows; for example, position 6 gives 6 % 4 = 2 and
        // the normal shade.
        final int modCounter = holder.getAdapterPosition() % 4;
        switch (modCounter) {
            case 0:
                holder.setIconBackground(R.drawable.bg_province_extreme_dark);
                break;
            case 1:
                holder.setIconBackground(R.drawable.bg_province_dark);
                break;
            case 2:
                holder.setIconBackground(R.drawable.bg_province_normal);
                break;
            case 3:
                holder.setIconBackground(R.drawable.bg_province_light);
                break;
        }

        holder.itemView.setBackgroundResource(R.drawable.bgs_flat_button_white_rounded0dp_light_theme);
        // The subject is hot, so a tap reaches only observers already subscribed through
        // getRegionClicks.
        holder.itemView.setOnClickListener(v -> clicks.onNext(region));

    }

    Observable<Region> getRegionClicks() {
        return clicks;
    }

    public Context getContext() {
        return inflater.getContext();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.li_region, viewGroup, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return differ.size();
    }

    /**
     * Copies the input, clears the list and re-adds everything so SortedList sorts it, then
     * redraws all rows. Exceptions are logged, not thrown.
     */
    public void setRegions(Collection<? extends Region> values) {
        try {
            differ.clear();
            differ.addAll(new LinkedList<>(values));
            notifyDataSetChanged();
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
