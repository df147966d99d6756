/*
 * Keeps the favorites shown by a RecyclerView: a null entry is a loading footer row, and any other
 * entry is an advertisement row with a delete button. Deletion runs in two steps. prepareDeletion
 * drops the row at once and schedules the server removal through TaskScheduler under the post id.
 * insertAdvertisement cancels that task and puts the item back at lastRemovedPosition, so undo
 * depends on the most recent removeAdvertisement. removeFavoriteById asks the local repository
 * whether a post is still a favorite and drops its row if not. Most mutators log exceptions
 * instead of throwing.
 */
package com.meltezo.android.app.mvp.favoriteList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.android.app.R;
import com.meltezo.android.app.adapter.holder.AdvertisementViewHolder;
import com.meltezo.android.app.adapter.holder.LoadingViewHolder;
import com.meltezo.android.app.base.ItemListener;
import com.meltezo.android.app.base.TypedMarker;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.advertisement2.UserService;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.TaskScheduler;

import app.data.Resource2;
import app.db.migration.RealmRepository;
import app.ui.listener.DebouncedClickListener;
import app.ui.listener.OnItemClickListener;

import java.util.Collection;
import java.util.LinkedList;

public class FavoriteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TypedMarker<Advertisement> {

    /**
     * Rows in display order; entries may be null, each null being a loading footer.
     */
    private final LinkedList<Advertisement> advertisements = new LinkedList<>();
    private final ItemListener<Advertisement> listener;
    private final OnItemClickListener<Advertisement> deleteListener;
    private final LayoutInflater layoutInflater;
    /**
     * Filled in onAttachedToRecyclerView; onBindViewHolder reads it by position % 4, so only
     * indices 0 to 3 are used.
     */
    private int[] borderColors;
    /**
     * Index of the row that removeAdvertisement removed last, or -1 before any match;
     * insertAdvertisement puts an undone item back at this index.
     */
    private int lastRemovedPosition = -1;
    private boolean undoEnabled;
    /**
     * Holds the repository checks started by removeFavoriteById.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    FavoriteListAdapter(LayoutInflater layoutInflater, ItemListener<Advertisement> listener, OnItemClickListener<Advertisement> deleteListener) {
        this.layoutInflater = layoutInflater;
        this.listener = listener;
        this.deleteListener = deleteListener;
    }

    public void clear() {
        advertisements.clear();
    }

    public Context getContext() {
        // Null when no inflater was passed in; onAttachedToRecyclerView uses the result to read
        // the border colors.
        return layoutInflater == null ? null : layoutInflater.getContext();
    }

    /**
     * Only the first row with the given post id is checked, because the loop stops after
     * subscribing. The row is removed only when the repository answers false; an error shows a
     * toast, and a true answer keeps the row. If the row is already gone by then, indexOf gives
     * -1, which removeItemAt ignores.
     */
    void removeFavoriteById(final int postId) {
        try {
            int count = advertisements.size();
            for (int index = 0; index < count; index++) {
                Advertisement advertisement = advertisements.get(index);
                if (advertisement.getPostId() == postId) {
                    // The row is looked up again when the result arrives, since rows may have moved.
                    disposables.add(RealmRepository.isFavoriteAsync(postId)
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribeWith(new io.reactivex.observers.DisposableObserver<Resource2<Boolean>>() {
                                @Override
                                public void onNext(Resource2<Boolean> resource2) {
                                    if (isDisposed()) {
                                        return;
                                    }
                                    // Loading emissions are skipped; only a final error or data
                                    // value acts.
                                    if (!resource2.isLoading()) {
                                        if (resource2.isError()) {
                                            DialogHelper.showToast(resource2.getError().getFullMessage());
                                        } else {
                                            if (!resource2.getData()) {
                                                removeItemAt(advertisements.indexOf(advertisement));
                                            }
                                        }
                                    }
                                    onComplete();
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    if (isDisposed()) {
                                        return;
                                    }
                                    DialogHelper.showToast(UnknownException.createUnknownException().getFullMessage());
                                    onComplete();
                                }

                                @Override
                                public void onComplete() {

                                }
                            }));
                    break;
                }
            }
        } catch (Exception exception) {
            timber.log.Timber.e(exception);
        }
    }

    public void loadNextPage() {
        try {
            // The flag keeps repeated scroll calls from appending more than one footer row.
            if (loadingFooterShown) {
                return;
            }

            loadingFooterShown = true;
            // The null entry becomes the footer row, because getItemViewType(int) maps null to view type 1.
            addAdvertisement(null);
            // The footer was just appended, so its index is the new count minus one: with 10 rows
            // it lands at index 10.
            notifyItemInserted(getItemCount() - 1);
        } catch (Exception exception) {
            timber.log.Timber.e(exception);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        borderColors = getContext().getResources().getIntArray(R.array.list_border_deep_purple);
    }

    @Override
    public int getItemViewType(int position) {
        // Matches onCreateViewHolder: type 1 inflates the loading row, type 0 an advertisement
        // row.
        if (advertisements.get(position) == null) {
            return 1;
        }
        return 0;
    }

    /**
     * Cancelling first stops the delayed server removal that prepareDeletion scheduled for this
     * post. The item then returns to the last removed slot: a row taken from index 2 comes back at
     * index 2. If another row was removed in between, the item goes to that row's index instead.
     */
    void insertAdvertisement(Advertisement advertisement) {
        try {
            TaskScheduler.cancelByIds(new int[]{advertisement.getPostId()});
            advertisements.add(lastRemovedPosition, advertisement);
            notifyItemInserted(lastRemovedPosition);
        } catch (Exception exception) {
            timber.log.Timber.e(exception);
        }
    }

    public void removeItemAt(int idx) {
        // A negative index, such as -1 from indexOf, leaves the list unchanged.
        if (idx < 0) {
            return;
        }
        try {
            advertisements.remove(idx);
            notifyItemRemoved(idx);
        } catch (Exception exception) {
            timber.log.Timber.e(exception);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 0 gets the loading row.
        if (viewType == 0) {
            return new AdvertisementViewHolder(layoutInflater.inflate(R.layout.li_simple_with_delete_button, parent, false));
        } else {
            return new LoadingViewHolder(layoutInflater.inflate(R.layout.li_loading, parent, false));
        }
    }

    /**
     * Returns the row's item so the caller can offer undo, or null for a negative index or a
     * caught exception. The delayed removal is scheduled, and the row dropped, only when no task
     * is pending for that post id. Otherwise the row stays and the same item is still returned.
     */
    Advertisement prepareDeletion(int idx) {
        if (idx < 0) {
            return null;
        }

        try {
            Advertisement advertisement = advertisements.get(idx);
            if (!TaskScheduler.getInstance().hasTask(advertisement.getPostId())) {
                // the removal is sent after a delay so that it can still be undone
                TaskScheduler.getInstance().schedule(new TaskScheduler.Task(advertisement.getPostId()) {
                    @Override
                    public void run() {
                        // Runs after 3000 ms unless insertAdvertisement cancels the task first; a
                        // failed removal only shows a toast and does not restore the row.
                        UserService.removeJobFavorite(advertisement.getPostId())
                                .toObservable()
                                .startWith(Resource2.loading())
                                .subscribeWith(new io.reactivex.observers.DisposableObserver<Resource2<Boolean>>() {
                                    @Override
                                    public void onNext(Resource2<Boolean> resource2) {
                                        if (isDisposed()) {
                                            return;
                                        }
                                        if (!resource2.isLoading()) {
                                            if (resource2.isError()) {
                                                DialogHelper.showToast(resource2.getError().getFullMessage());
                                            }
                                        }
                                        onComplete();
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        timber.log.Timber.e(throwable);
                                        if (isDisposed()) {
                                            return;
                                        }
                                        DialogHelper.showToast(UnknownException.createUnknownException().getFullMessage());
                                        onComplete();
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                }, 3000L);
                // Removing the row right away also records lastRemovedPosition, which undo relies
                // on.
                removeAdvertisement(advertisement);
            }
            return advertisement;
        } catch (Exception exception) {
            timber.log.Timber.e(exception);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return advertisements.size();
    }

    public void setAdvertisements(Collection<? extends Advertisement> advertisements) {
        try {
            this.advertisements.clear();
            this.advertisements.addAll(advertisements);
            notifyDataSetChanged();
        } catch (Exception exception) {
            timber.log.Timber.e(exception);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof AdvertisementViewHolder) {
                AdvertisementViewHolder advHolder = (AdvertisementViewHolder) holder;
                advHolder.setTitle(advertisements.get(position).getTitle());
                // Border colors cycle every four rows: position 5 uses borderColors[1].
                int borderPos = position % 4;
                advHolder.setPaddingColor(borderColors[borderPos]);

                advHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        try {
                            // The position is read at click time rather than captured at bind
                            // time, since removals and undos shift rows. A click while the holder
                            // has no position makes get(-1) throw, which is logged.
                            listener.onItemAt(holder.getAdapterPosition(), advertisements.get(holder.getAdapterPosition()));
                        } catch (Exception exception) {
                            timber.log.Timber.d(exception, "positions = %s", holder.getAdapterPosition());
                        }
                    }
                });

                advHolder.getDeleteButton().setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // The fragment, as deleteListener, turns this click into deleteItem for
                        // the current position.
                        deleteListener.onItemClick(holder.getAdapterPosition(), advertisements.get(holder.getAdapterPosition()));
                    }
                });
            }
        } catch (Exception exception) {
            timber.log.Timber.d(exception, "positions = %s", holder.getAdapterPosition());
        }
    }

    public void addAdvertisement(Advertisement advertisement) {
        advertisements.add(advertisement);
    }

    /**
     * True makes the fragment delete with an undo snackbar; false removes the row directly.
     */
    boolean isUndoEnabled() {
        return undoEnabled;
    }

    /**
     * Rows are matched by post id value through intValue, so distinct Integer objects for the same
     * id still match. With no match, position stays -1; remove(-1) then throws and is logged,
     * leaving the list and lastRemovedPosition as they were.
     */
    public void removeAdvertisement(Advertisement advertisement) {
        try {
            int size = advertisements.size();
            int position = -1;
            for (int i = 0; i < size; i++) {
                Advertisement item = advertisements.get(i);
                if (item.getPostId().intValue() == advertisement.getPostId().intValue()) {
                    position = i;
                    break;
                }
            }
            advertisements.remove(position);
            notifyItemRemoved(position);
            lastRemovedPosition = position;
        } catch (Exception exception) {
            timber.log.Timber.e(exception);
        }
    }

    void setUndoEnabled(boolean undoEnabled) {
        this.undoEnabled = undoEnabled;
    }

    /**
     * Set by loadNextPage; volatile, so a write on one thread is visible to reads on others.
     */
    private volatile boolean loadingFooterShown;
}
