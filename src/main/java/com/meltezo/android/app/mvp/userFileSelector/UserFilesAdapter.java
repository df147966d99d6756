/*
 * Shows a list of UserFile entries, one UserCvHolder row each. setFiles replaces the whole list
 * and redraws it. Each bind gives the row its item, a position, the adapter's creation time and
 * the send and delete listeners. A click on a row is also pushed into a subject as that row's
 * current item.
 */
package com.meltezo.android.app.mvp.userFileSelector;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.android.app.adapter.holder.UserCvHolder;
import com.meltezo.android.app.base.ItemListener;
import com.meltezo.android.app.base.TypedMarker;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserFile;

import io.reactivex.subjects.PublishSubject;

import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class UserFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TypedMarker<UserFile> {
    private final LinkedList<UserFile> files = new LinkedList<>();

    /**
     * Emits the bound UserFile each time a row's itemView is clicked; it has no initial value and
     * no replay.
     */
    private final PublishSubject<UserFile> clickSubject = PublishSubject.create();

    private final LayoutInflater inflater;
    private final ItemListener<UserFile> itemListener;
    private final ItemListener<UserFile> actionListener;
    private boolean hasFooter;

    /**
     * Wall-clock milliseconds taken once in the constructor, so every row is bound against the
     * same reference time.
     */
    private final long initTime;

    public UserFilesAdapter(LayoutInflater inflater, ItemListener<UserFile> itemListener, ItemListener<UserFile> actionListener) {
        PublishSubject.create();
        GregorianCalendar gc = new GregorianCalendar();
        this.initTime = gc.getTimeInMillis();
        this.inflater = inflater;
        this.itemListener = itemListener;
        this.actionListener = actionListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payload) {
        super.onBindViewHolder(holder, position, payload);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets a UserCvHolder, so the instanceof check in onBindViewHolder holds
        // for each holder made here.
        return UserCvHolder.create(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserCvHolder) {
            // The index comes from getAdapterPosition rather than the position argument, and the
            // same index is passed to bind.
            UserFile item = files.get(holder.getAdapterPosition());
            // The click listener is set again on every bind, so a recycled row emits its current
            // item and not the one it showed before.
            holder.itemView.setOnClickListener(view -> clickSubject.onNext(item));

            ((UserCvHolder) holder).bind(initTime, item, holder.getAdapterPosition());
            ((UserCvHolder) holder).setSendListener(itemListener);
            ((UserCvHolder) holder).setDeleteListener(actionListener);
        }
    }


    @Override
    public int getItemCount() {
        // The count is the list size plus one extra slot when hasFooter is true; for example, 3
        // files with a footer gives 4.
        return files == null ? 0 : files.size() + (hasFooter ? 1 : 0);
    }

    public void setFiles(List<UserFile> files) {
        // The list is cleared and then filled from the argument, so the caller's list is not kept.
        // A null argument makes addAll throw; the catch logs it with size -1 after the clear has
        // already run.
        try {
            this.files.clear();
            this.files.addAll(files);
            notifyDataSetChanged();
        } catch (Exception e) {
            Timber.d(e, "list size = %d", files == null ? -1 : files.size());
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
