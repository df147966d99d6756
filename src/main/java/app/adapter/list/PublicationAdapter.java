/*
 * Lists a user's publications in a RecyclerView and reports row clicks to an ItemListener as a
 * position plus the item. Building and filling rows is left to PublicationViewHolder. The adapter
 * only keeps the backing list, which setItems replaces and reload empties, each time followed by
 * notifyDataSetChanged.
 */
package app.adapter.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.android.app.adapter.holder.PublicationViewHolder;
import com.meltezo.android.app.base.ItemListener;
import com.meltezo.android.app.base.TypedMarker;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserPublication;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class PublicationAdapter extends RecyclerView.Adapter<PublicationViewHolder> implements TypedMarker<UserPublication> {

    private final LayoutInflater inflater;
    private final ItemListener<UserPublication> listener;
    private final List<UserPublication> items = new LinkedList<>();

    public PublicationAdapter(LayoutInflater inflater, ItemListener<UserPublication> listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    @Override
    public PublicationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PublicationViewHolder.create(inflater, parent);
    }

    @Override
    public void onBindViewHolder(PublicationViewHolder holder, int position) {
        holder.bind(getItem(holder));
        // The click index is read when the click happens, not at bind time; a holder at
        // NO_POSITION, such as one being removed, reports nothing.
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemAt(adapterPosition, items.get(adapterPosition));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void reload() {
        try {
            items.clear();
            notifyDataSetChanged();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void setItems(Collection<? extends UserPublication> list) {
        try {
            items.clear();
            // A null collection is treated as empty: the rows are cleared and the view is still
            // notified.
            if (list != null) {
                items.addAll(list);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            // Failures are only logged at debug level, with the incoming size, or -1 for null.
            Timber.d(e, "list size = %d", list == null ? -1 : list.size());
        }
    }

    private UserPublication getItem(PublicationViewHolder holder) {
        // Uses the holder's current adapter position, the same lookup the click handler repeats
        // later.
        return items.get(holder.getAdapterPosition());
    }
}
