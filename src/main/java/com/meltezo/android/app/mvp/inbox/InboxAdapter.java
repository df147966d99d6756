/*
 * RecyclerView adapter that shows NotifiedAd rows plus an optional loading footer after the last
 * item, and reports taps through two PublishSubjects exposed as itemClicks and actionClicks.
 * setAdvertisements clears at once for an empty list; otherwise it diffs the old and new lists on
 * the io scheduler and, back on the main thread, dispatches the diff and replaces the held items.
 * The footer is shown or hidden with setFooterVisible, which drives the item count and the view
 * types.
 */
package com.meltezo.android.app.mvp.inbox;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.android.app.adapter.holder.ListItemTwoLineHolder;
import com.meltezo.android.app.adapter.holder.ListItemWithoutTimeHolder;
import com.meltezo.android.app.adapter.holder.LoadingViewHolder;
import com.meltezo.android.app.base.TypedMarker;
import com.meltezo.android.app.mvp.ModelLayer.entity.NotifiedAd;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.DiffHelper;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class InboxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TypedMarker<NotifiedAd> {

    /**
     * Backing list read by position in onBindViewHolder; it changes only in replaceItems or when
     * cleared for an empty input, and getItems hands out this same live collection.
     */
    private final LinkedList<NotifiedAd> items = new LinkedList<>();
    private final PublishSubject<NotifiedAd> itemClickSubject = PublishSubject.create();
    private final PublishSubject<NotifiedAd> actionClickSubject = PublishSubject.create();
    /**
     * Captured once when the adapter is built and passed to every bind, so all rows are rendered
     * against the same reference time.
     */
    private final long createdAtMillis = new GregorianCalendar().getTimeInMillis();
    private boolean footerVisible;
    private final LayoutInflater inflater;
    /**
     * Subscription of the diff still in progress; setAdvertisements disposes it first so a slower
     * earlier diff cannot apply its result over a newer list.
     */
    private io.reactivex.disposables.Disposable pendingDiff;

    public InboxAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is an ad row; any other value, which getItemViewType gives as 2 for the
        // footer position, gets a loading holder.
        switch (viewType) {
            case 0:
                return ListItemTwoLineHolder.create(inflater, parent);
            default:
                return LoadingViewHolder.create(inflater, parent);
        }
    }

    Observable<NotifiedAd> actionClicks() {
        return actionClickSubject;
    }

    public Collection<NotifiedAd> getItems() {
        return items;
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    Observable<NotifiedAd> itemClicks() {
        return itemClickSubject;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ListItemTwoLineHolder || holder instanceof ListItemWithoutTimeHolder) {
            NotifiedAd item = items.get(position);
            holder.itemView.setOnClickListener(view -> {
                itemClickSubject.onNext(item);
            });
            ListItemTwoLineHolder two_line_holder = (ListItemTwoLineHolder) holder;
            two_line_holder.bindNotified(createdAtMillis, item, position);
            // Special ads skip wiring the favorite button, so no action click is set up for them
            // in this bind.
            if (!item.isSpecialAd()) {
                two_line_holder.getFavoriteButton().setOnClickListener(view -> {
                    actionClickSubject.onNext(item);
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the items plus one for the footer when it is visible; for example 3 items with
        // the footer shown gives 4.
        return items == null ? 0 : items
                .size() + (
                footerVisible ? 1 : 0);
    }

    public void setAdvertisements(final List<NotifiedAd> advertisements) {
        try {
            if (pendingDiff != null) {
                pendingDiff.dispose();
                pendingDiff = null;
            }
            // An empty or null list skips the diff: items are cleared and a full refresh is
            // signalled synchronously.
            if (CollectionUtils.isEmpty(advertisements)) {
                items.clear();
                notifyDataSetChanged();
            } else {

                pendingDiff = DiffHelper
                        .calculateDiffAsync(items, advertisements)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(new io.reactivex.subscribers.DisposableSubscriber<app.data.Resource2<androidx.recyclerview.widget.DiffUtil.DiffResult>>() {

                            @Override
                            public void onNext(app.data.Resource2<androidx.recyclerview.widget.DiffUtil.DiffResult> resource) {
                                // Guards against a result arriving after this subscription was
                                // disposed by a newer setAdvertisements call.
                                if (isDisposed()) {
                                    return;
                                }
                                if (resource.isError()) {
                                    DialogHelper.showToast(resource.getError().getMessageText());
                                } else if (resource.getData() != null) {
                                    replaceItems(resource.getData(), advertisements);
                                }
                                // Only the first emitted result is used; disposing afterwards
                                // stops any further deliveries.
                                dispose();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } catch (Exception e) {
            // A null input is logged as size -1 so it can be told apart from an empty list.
            int size = advertisements == null ? -1 : advertisements.size();

            timber.log.Timber.d(e, "list size = %d", size);
        }
    }

    public void setRefreshCallback(Runnable action) {
    }

    @Override
    public int getItemViewType(int position) {
        // The footer occupies the position just past the last item: with 5 items it is position 5
        // and gets type 2.
        if (isFooterVisible() && position == items.size()) {
            return 2;

        }
        return 0;
    }

    /**
     * Returns whether visibility actually changed; the notifications use items.size() as the
     * footer index, so toggling the footer with 5 items inserts or removes row 5.
     */
    public boolean setFooterVisible(boolean visible) {
        boolean footerVisibleChanged = visible != footerVisible;
        // hidden -> visible: insert the footer row; visible -> hidden: remove it; unchanged: nothing

        boolean show = visible && footerVisibleChanged;
        boolean remove = !visible && footerVisibleChanged;
        footerVisible = visible;
        if (show) {
            notifyItemInserted(items.size());
        } else if (remove) {
            notifyItemRemoved(items.size());
        }
        return footerVisibleChanged;
    }

    private void replaceItems(androidx.recyclerview.widget.DiffUtil.DiffResult diff, List<NotifiedAd> advertisements) {
        diff.dispatchUpdatesTo(this);
        items.clear();
        items.addAll(advertisements);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
