package app.adapter.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.android.app.adapter.holder.ExperienceViewHolder;
import com.meltezo.android.app.base.ItemListener;
import com.meltezo.android.app.base.TypedMarker;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserExperience;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

/**
 * Items are looked up by holder.getAdapterPosition() rather than the bind position, and only when needed.
 */
public class ExperienceAdapter extends RecyclerView.Adapter<ExperienceViewHolder>
        implements TypedMarker<UserExperience> {
    private final List<UserExperience> items = new LinkedList<>();
    private final LayoutInflater inflater;
    private final ItemListener<UserExperience> listener;

    public ExperienceAdapter(LayoutInflater inflater, ItemListener<UserExperience> listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    /**
     * Exceptions are passed to Timber.e, not rethrown.
     */
    public void clearItems() {
        try {
            this.items.clear();
            notifyDataSetChanged();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public ExperienceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ExperienceViewHolder.create(inflater, parent);
    }

    @Override
    public void onBindViewHolder(final ExperienceViewHolder holder, final int position) {
        // The click lambda calls holder.getAdapterPosition() and getItem when clicked, not at bind time, so it uses
        // whatever getAdapterPosition() returns then.
        holder.bind(getItem(holder));
        holder.itemView.setOnClickListener(view -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION)
                return;
            listener.onItemAt(adapterPosition, getItem(holder));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the whole list, and null input leaves it empty. The full refresh means no per-item
     * animations.
     */
    public void setItems(Collection<? extends UserExperience> items) {
        try {
            this.items.clear();
            if (items != null)
                this.items.addAll(items);

            notifyDataSetChanged();
        } catch (Exception e) {
            // -1 stands for the size when the input was null.
            Timber.d(e, "list size = %d", items == null ? -1 : items.size());
        }
    }

    /**
     * Throws IndexOutOfBoundsException if holder.getAdapterPosition() is outside the list.
     */
    private UserExperience getItem(ExperienceViewHolder holder) {
        return items.get(holder.getAdapterPosition());
    }
}
