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

import i.a.j_2;
import i.a.y.b_2;

import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.collections4.a;

/**
 * One row per NotifiedAd, plus one trailing loading row while the footer is visible.
 */
public class InboxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TypedMarker<NotifiedAd> {

    private final LinkedList<NotifiedAd> items = new LinkedList<>();
    private final b_2<NotifiedAd> itemClickSubject = b_2.f();
    private final b_2<NotifiedAd> actionClickSubject = b_2.f();
    /**
     * Captured once when the adapter is built, so every row is bound against the same instant
     * however long the list stays open.
     */
    private final long createdAtMillis = new GregorianCalendar().getTimeInMillis();
    private boolean footerVisible;
    private final LayoutInflater inflater;

    public InboxAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is an ad row. Any other type, including the footer's 2, gets a loading holder.
        switch (viewType) {
            case 0:
                return ListItemTwoLineHolder.create(inflater, parent);
            default:
                return LoadingViewHolder.create(inflater, parent);
        }
    }

    j_2<NotifiedAd> actionClicks() {
        return actionClickSubject;
    }

    /**
     * Returns the live backing list, not a copy. Later setAdvertisements calls change what callers
     * see.
     */
    public Collection<NotifiedAd> getItems() {
        return items;
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    j_2<NotifiedAd> itemClicks() {
        return itemClickSubject;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading holders fail this check and are left unbound.
        if (holder instanceof ListItemTwoLineHolder || holder instanceof ListItemWithoutTimeHolder) {
            NotifiedAd item = items.get(holder.f());
            holder.itemView.setOnClickListener(view -> {
                itemClickSubject.b(item);
            });
            ListItemTwoLineHolder two_line_holder = (ListItemTwoLineHolder) holder;
            two_line_holder.bind(createdAtMillis, item, holder.f());
            // Special ads never get a favorite listener from this bind, so they are never emitted
            // on actionClicks from here.
            if (!item.isSpecialAd()) {
                two_line_holder.getFavoriteButton().setOnClickListener(view -> {
                    actionClickSubject.b(item);
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Ad count plus one footer row. For example, 20 ads with the footer visible gives 21.
        return items == null ? 0 : items
                .size() + (
                footerVisible ? 1 : 0);
    }

    public void setAdvertisements(final List<NotifiedAd> advertisements) {
        try {
            if (a.a(advertisements)) {
                items.clear();
                d();
            } else {

                // A non-empty list is diffed against the current items asynchronously. items is
                // replaced only when a diff result arrives.
                DiffHelper
                        .calculateDiffAsync(items, advertisements)
                        .b(i.a.x.b_2.b())
                        .a(i.a.q.c.a.a())
                        .a(new i.a.z.a<f.b.a.a.i.a<androidx.recyclerview.widget.f_2.c_2>>() {

                            @Override
                            public void b(f.b.a.a.i.a<androidx.recyclerview.widget.f_2.c_2> resource) {
                                if (a()) {
                                    return;
                                }
                                if (resource.c()) {
                                    DialogHelper.showToast(resource.b().a());
                                } else if (resource.a() != null) {
                                    replaceItems(resource.a(), advertisements);
                                }
                                b();
                            }

                            @Override
                            public void a(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } catch (Exception e) {
            // -1 in the log marks a null list, keeping it distinct from an empty one.
            int size = advertisements == null ? -1 : advertisements.size();

            n.a.a.a(e, "list size = %d", size);
        }
    }

    public void setRefreshCallback(Runnable action) {
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index items.size(), just past the last ad. With 20 ads, the footer is
        // position 20.
        if (isFooterVisible() && position == items.size()) {
            return 2;

        }
        return 0;
    }

    public boolean setFooterVisible(boolean visible) {
        boolean footerVisibleChanged = visible != footerVisible;
        // hidden -> visible: insert the footer row; visible -> hidden: remove it; unchanged: nothing

        boolean show = visible && footerVisibleChanged;
        boolean remove = !visible && footerVisibleChanged;
        // The flag is stored before the footer position is passed on, so getItemCount and
        // getItemViewType already reflect the new state.
        footerVisible = visible;
        if (show) {
            c(items.size());
        } else if (remove) {
            d(items.size());
        }
        // True only when visibility actually changed.
        return footerVisibleChanged;
    }

    private void replaceItems(androidx.recyclerview.widget.f_2.c_2 diff, List<NotifiedAd> advertisements) {
        diff.a(this);
        // items is refilled in place, so the collection returned by getItems stays the same
        // object.
        items.clear();
        items.addAll(advertisements);
    }

    @Override
    public void b(RecyclerView recyclerView) {
        super.b(recyclerView);
    }
}
