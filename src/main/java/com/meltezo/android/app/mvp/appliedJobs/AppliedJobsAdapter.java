/*
 * Backs the applied-jobs list: one row per item, plus a loading row at index items.size() while
 * loadingMore is true. Each job-row click emits its job through clickSubject. setItems diffs the
 * new list against a snapshot of the current one on the io scheduler, then dispatches the updates
 * and copies the list in on the main thread. Each new setItems call disposes any diff still
 * pending, so an older, slower result cannot overwrite a newer list. setLoadingMore adds or
 * removes the loading row with a single insert or remove notification.
 */
package com.meltezo.android.app.mvp.appliedJobs;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.meltezo.android.app.adapter.holder.AppliedJobHolder;
import com.meltezo.android.app.adapter.holder.LoadingViewHolder;
import com.meltezo.android.app.base.TypedMarker;
import com.meltezo.android.app.mvp.ModelLayer.entity.AppliedJob;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.DiffHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class AppliedJobsAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements TypedMarker<AppliedJob>
{
  /**
   * getItems hands this live list to callers rather than a copy, and the activity's paging check
   * reads its size.
   */
  private final LinkedList<AppliedJob> items = new LinkedList<>();
  private boolean loadingMore;
  private final PublishSubject<AppliedJob> clickSubject = PublishSubject.create();
  private io.reactivex.disposables.Disposable pendingDiff;
  /**
   * Captured once at construction and passed to every job-row bind.
   */
  private final long startTime;
  private final LayoutInflater inflater;

  public AppliedJobsAdapter(LayoutInflater inflater) {
    super();
    PublishSubject.create();
    startTime = new GregorianCalendar().getTimeInMillis();
    this.inflater=inflater;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Type 0 gets a job row; any other type, which getItemViewType only returns as 1, gets the
    // loading row.
    switch (viewType) {
      case 0: {
        return AppliedJobHolder.create(inflater, parent);
      }
      default: {
        return LoadingViewHolder.create(inflater, parent);
      }
    }
  }

  public Collection<AppliedJob> getItems() {
    return items;
  }

  public boolean isLoadingMore() {
    return loadingMore;
  }

  Observable<AppliedJob> getClickEvents() {
    return  clickSubject;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List<Object> payloads) {
    // Delegates to the base adapter, which calls the two-argument onBindViewHolder, so payloads
    // never drive a partial bind.
    super.onBindViewHolder(viewHolder, i, payloads);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
    if (viewHolder instanceof AppliedJobHolder) {
      AppliedJob job = items.get(i);
      // The listener captures the job for this position, and rebinding the holder replaces it.
      viewHolder.itemView.setOnClickListener(v -> clickSubject.onNext(job));
      ((AppliedJobHolder) viewHolder).bind(startTime, job, i);
    }
  }

  @Override
  public int getItemCount() {
    // For example, 20 jobs with loadingMore true gives 21 rows.
    return items == null ?
        0 :
        items.size() + (loadingMore ? 1 : 0);
  }

  public void setItems(List<AppliedJob> list) {
    try {
      if (pendingDiff != null) {
        pendingDiff.dispose();
      }
      // A null or empty list clears at once with a full refresh, and no diff is started.
      if (CollectionUtils.isEmpty(list)) {
        items.clear();
        notifyDataSetChanged();
        return;
      }

      // The background diff reads this copy, so changes to items on the main thread during the
      // diff do not affect it.
      pendingDiff = DiffHelper.calculateDiffAsync(new LinkedList<>(items), list)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeWith(new io.reactivex.subscribers.DisposableSubscriber<app.data.Resource2<DiffUtil.DiffResult>>() {
            @Override
            public void onNext(app.data.Resource2<DiffUtil.DiffResult> resourceResult) {
              // The subscriber disposes itself after the first result, so each diff applies at
              // most once; an error result shows a toast and keeps the current items.
              if (isDisposed())
                return;

              if (resourceResult.isError()) {
                DialogHelper.showToast(resourceResult.getError().getMessageText());
              } else if (resourceResult.getData() != null) {
                applyResult(resourceResult.getData(), list);
              }

              dispose();
            }

            @Override
            public void onError(Throwable throwable) {}

            @Override
            public void onComplete() {}
          });
    } catch (Exception e) {
      timber.log.Timber.d(e, "list size = %d", list == null ? -1 : list.size());
    }
  }

  /**
   * Notifies only on a change. With 20 jobs, false to true inserts row 20 and true to false
   * removes row 20. An unchanged value notifies nothing and returns false.
   */
  public boolean setLoadingMore(boolean b) {
    final boolean unchanged = b == loadingMore;
    boolean isAdding = b && !unchanged,
        isRemoving = !b && !unchanged;
    loadingMore = b;
    if (isAdding) {
      notifyItemInserted(items.size());
    } else if (isRemoving) {
      notifyItemRemoved(items.size());
    }

    return !unchanged;
  }

  @Override
  public int getItemViewType(int position) {
    return isLoadingMore() && position == items.size() ? 1 : 0;
  }

  private void applyResult(DiffUtil.DiffResult result, List<AppliedJob> list) {
    result.dispatchUpdatesTo(this);
    items.clear();
    items.addAll(list);
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
  }
}
