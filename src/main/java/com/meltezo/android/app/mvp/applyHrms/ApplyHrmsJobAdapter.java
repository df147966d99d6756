/*
 * RecyclerView adapter that shows JobWork items in JobWorkHolder rows. setJobWorks replaces the
 * whole list and refreshes every row. Each bind hands the holder its item, its position, a
 * timestamp fixed when the adapter was built and the item listener from the constructor. Row
 * clicks are also pushed into clickSubject.
 */
package com.meltezo.android.app.mvp.applyHrms;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.android.app.adapter.holder.JobWorkHolder;
import com.meltezo.android.app.base.ItemListener;
import com.meltezo.android.app.base.TypedMarker;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobWork;

import io.reactivex.subjects.PublishSubject;

import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;

public class ApplyHrmsJobAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TypedMarker<JobWork> {
    private final LayoutInflater inflater;
    private final LinkedList<JobWork> jobWorks = new LinkedList<>();
    private boolean showLoadingFooter;
    /**
     * Emits the JobWork of each row whose itemView is clicked.
     */
    private final PublishSubject<JobWork> clickSubject = PublishSubject.create();
    private final long timestamp;
    private final ItemListener<JobWork> onItemClickListener;

    public ApplyHrmsJobAdapter(LayoutInflater layoutInflater, ItemListener<JobWork> onItemClickListener) {
        // the created subject is not kept
        PublishSubject.create();
        // Creation time in milliseconds, passed unchanged to every row bound by this adapter.
        timestamp = new GregorianCalendar().getTimeInMillis();
        this.inflater = layoutInflater;
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return JobWorkHolder.create(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof JobWorkHolder) {
            // Uses the holder's current adapter position rather than the position argument to pick
            // the item.
            final JobWork jobWork = jobWorks.get(holder.getAdapterPosition());
            holder.itemView.setOnClickListener(v -> clickSubject.onNext(jobWork));
            JobWorkHolder h = (JobWorkHolder) holder;
            h.bind(timestamp, jobWork, holder.getAdapterPosition());
            h.setListener(onItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        if (jobWorks == null) return 0;
        // Adds one extra slot for a loading footer when showLoadingFooter is set.
        return jobWorks.size() + (showLoadingFooter ? 1 : 0);
    }

    /**
     * The old items are cleared before adding, so a null list leaves the adapter empty: addAll
     * throws, the catch logs size -1 and still notifies so the empty list is drawn.
     */
    public void setJobWorks(List<JobWork> jobWorks) {
        try {
            this.jobWorks.clear();
            this.jobWorks.addAll(jobWorks);
            notifyDataSetChanged();
        } catch (Exception e) {
            timber.log.Timber.d(e, "list size = %d", jobWorks == null ? -1 : jobWorks.size());
            notifyDataSetChanged();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
