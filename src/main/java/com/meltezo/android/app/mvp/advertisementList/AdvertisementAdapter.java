/*
 * Keeps the advertisements shown by one list screen and turns them into rows of a RecyclerView.
 * The row layout depends on the category type, and an optional loading footer row sits after the
 * last item. Row taps and favorite-button taps are pushed into two subjects that the screen
 * subscribes to. Each new list is compared with the current one on an io thread, and the result is
 * applied on the main thread. The backing list is replaced only after the change notifications
 * have been dispatched.
 */
package com.meltezo.android.app.mvp.advertisementList;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.android.app.adapter.holder.ListItemTwoLineHolder;
import com.meltezo.android.app.adapter.holder.ListItemWithoutTimeHolder;
import com.meltezo.android.app.adapter.holder.LoadingViewHolder;
import com.meltezo.android.app.base.AdvertisementCategoryType;
import com.meltezo.android.app.base.TypedMarker;
import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.DiffHelper;

import app.db.migration.RealmRepository;
import app.data.Resource2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class AdvertisementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TypedMarker<Advertisement> {

    /**
     * Fixed for the adapter's lifetime. It decides the layout of every non-footer position in
     * getItemViewType.
     */
    private final AdvertisementCategoryType categoryType;
    private final LayoutInflater inflater;
    /**
     * Backing list for all non-footer positions. applyDiffResult and the empty branch of setItems
     * change it, and both run on the main thread.
     */
    private final LinkedList<Advertisement> items = new LinkedList<>();
    /**
     * Hot subjects. Taps made while nothing is subscribed are dropped rather than buffered.
     */
    private final PublishSubject<Advertisement> itemClicks = PublishSubject.create();
    private final PublishSubject<Advertisement> favoriteClicks = PublishSubject.create();
    /**
     * Taken once at construction and passed to every two-line row bind, so all rows are measured
     * against the same instant.
     */
    private final long createdTimeMillis = new GregorianCalendar().getTimeInMillis();
    /**
     * Runs instead of a favorite emission when no personal info is stored. The screen sets it
     * through setLoginAction.
     */
    private Runnable loginAction;

    /**
     * Adds one row to getItemCount. The footer row sits at position items.size().
     */
    private boolean showLoadingFooter;

    /**
     * Subscription of the latest diff computation. setItems disposes it before starting another,
     * so an older diff cannot be applied over a newer list.
     */
    private Disposable pendingDiff;


    public AdvertisementAdapter(LayoutInflater inflater, AdvertisementCategoryType categoryType) {
        this.inflater = inflater;
        this.categoryType = categoryType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These cases match the values from getItemViewType. Any other type also gets the loading
        // holder.
        switch (viewType) {
            case 0: return ListItemTwoLineHolder.create(inflater, parent);
            case 1: return ListItemWithoutTimeHolder.create(inflater, parent);
            case 2: return LoadingViewHolder.create(inflater, parent);
            default: return LoadingViewHolder.create(inflater, parent);
        }
    }

    Observable<Advertisement> getFavoriteClicks() {
        return favoriteClicks;
    }

    public Collection<Advertisement> getItems() {
        return items;
    }

    public boolean hasLoadingFooter() {
        return showLoadingFooter;
    }

    Observable<Advertisement> getItemClicks() {
        return itemClicks;
    }

    /**
     * The base implementation forwards to the two-argument onBindViewHolder, so payload binds do a
     * full rebind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        // With 20 items and the footer shown this returns 21; with the footer hidden it returns
        // 20.
        return items == null ? 0 : items.size() + (showLoadingFooter ? 1 : 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final Advertisement advertisement;
        // Only the two advertisement row holders read from items. The footer position equals
        // items.size() and would be out of range.
        if (viewHolder instanceof ListItemTwoLineHolder || viewHolder instanceof ListItemWithoutTimeHolder) {
            advertisement = items.get(position);
            // The listener is replaced on each bind and captures the advertisement bound at that
            // moment, not the position.
            viewHolder.itemView.setOnClickListener(ignore -> {
                itemClicks.onNext(advertisement);
            });
        } else {
            return;
        }
        if (viewHolder instanceof ListItemTwoLineHolder) {
            ListItemTwoLineHolder holder = (ListItemTwoLineHolder) viewHolder;
            holder.bind(createdTimeMillis, advertisement, position);
            // Special ads get no favorite listener in this branch.
            if (!advertisement.isSpecialAd())
                holder.getFavoriteButton().setOnClickListener(ignore -> {
                    // A null personal-info record routes the tap to loginAction, and no favorite
                    // click is emitted.
                    if (RealmRepository.getPersonalInfo() == null)
                        loginAction.run();
                    else
                        favoriteClicks.onNext(advertisement);
                });
        }  else  {
            ListItemWithoutTimeHolder holder = (ListItemWithoutTimeHolder) viewHolder;
            holder.bind(advertisement, position);
            if (!advertisement.isSpecialAd())
                holder.getFavoriteButton().setOnClickListener(ignore -> {
                    if (RealmRepository.getPersonalInfo() == null)
                        loginAction.run();
                    else
                        favoriteClicks.onNext(advertisement);
                });
        }
    }

    /**
     * Null or empty input clears the list at once, with no diff. Any other list is compared
     * against a copy of the current items.
     */
    public void setItems(final List<Advertisement> newItems) {
        try {
            if (pendingDiff != null)
                pendingDiff.dispose();
            if (CollectionUtils.isEmpty(newItems)) {
                items.clear();
                notifyDataSetChanged();
                return;
            }
            // Copying items gives the background diff a snapshot that later main-thread changes
            // cannot alter.
            pendingDiff = DiffHelper.calculateDiffAsync(new LinkedList<>(items), newItems)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new io.reactivex.subscribers.DisposableSubscriber<Resource2<DiffUtil.DiffResult>>() {
                        @Override
                        public void onNext(Resource2<DiffUtil.DiffResult> resource) {
                            // A disposed subscriber ignores late emissions, so a diff superseded
                            // by a newer setItems call is not applied.
                            if (isDisposed())
                                return;
                            // On error a toast is shown and the current items stay as they are.
                            if (resource.hasError())
                                DialogHelper.showToast(resource.getError().getMessageText());
                            else if (resource.getData() != null) {
                                applyDiffResult(resource.getData(), newItems);
                            }
                            // Only the first emission is used. Disposing afterwards stops any
                            // further results.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }catch (Exception ex){
            // Logs the size of the list that was passed in, or -1 when it was null.
            timber.log.Timber.d(ex, "list size = %d", newItems == null ? -1 : newItems.size());
        }
    }


    /**
     * Sends the diff's insert, remove, move and change notifications to this adapter, then swaps
     * the backing list. Both steps happen in this one main-thread call.
     */
    private void applyDiffResult(DiffUtil.DiffResult diffResult, List<Advertisement> newList) {
        diffResult.dispatchUpdatesTo(this);
        items.clear();
        items.addAll(newList);
    }

    public void setLoginAction(Runnable loginAction) {
        this.loginAction = loginAction;
    }

    /**
     * The footer sits at position items.size(). Categories PROVINCE, CITY, TODAY, NEWS and SEARCH use the two-line row,
     * and all others use the row without time.
     */
    @Override
    public int getItemViewType(int position) {
        // The footer check comes before the category check, so position items.size() is the footer
        // whenever one is shown.
        if (hasLoadingFooter() && position == items.size()) {
            return 2;
        }
        switch (categoryType.getValue()) {
            case AdvertisementCategoryType.CITY:
            case AdvertisementCategoryType.PROVINCE:
            case AdvertisementCategoryType.TODAY:
            case AdvertisementCategoryType.NEWS:
            case AdvertisementCategoryType.SEARCH:
                return 0;
            default:
                return 1;
        }
    }


    /**
     * Returns true only when the flag changed. For example, with 20 items, going from false to
     * true calls notifyItemInserted(20) and returns true. Going from true to true sends no
     * notification and returns false.
     */
    public boolean setLoadingFooter(boolean show) {
        boolean wasShown = showLoadingFooter;
        showLoadingFooter = show;
        boolean added = showLoadingFooter != wasShown;

        if (added) {
            // Inside this branch the flag has changed, so exactly one of insert or remove is true.
            boolean insert = show && !wasShown;
            boolean remove = !show && wasShown;
            if (insert) {
                notifyItemInserted(items.size());
            } else if (remove) {
                notifyItemRemoved(items.size());
            }
        }
        return added;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
