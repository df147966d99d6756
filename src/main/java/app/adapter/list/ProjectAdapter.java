package app.adapter.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.android.app.adapter.holder.ProjectViewHolder;
import com.meltezo.android.app.base.ItemListener;
import com.meltezo.android.app.base.TypedMarker;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserProject;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

/**
 * Items are looked up by holder.getAdapterPosition() rather than the bind position, and only when needed.
 */
public class ProjectAdapter extends RecyclerView.Adapter<ProjectViewHolder>
        implements TypedMarker<UserProject> {
    private final List<UserProject> items = new LinkedList<>();
    private final LayoutInflater inflater;
    private final ItemListener<UserProject> listener;

    public ProjectAdapter(LayoutInflater inflater, ItemListener<UserProject> listener) {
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
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ProjectViewHolder.create(inflater, parent);
    }

    @Override
    public void onBindViewHolder(final ProjectViewHolder holder, final int position) {
        // Each setter resolves the item again through holder.getAdapterPosition(), so all five fields come from one
        // item only while getAdapterPosition() stays the same during bind.
        holder.setProjectName(getItem(holder).getName());
        holder.setProjectUrl(getItem(holder).getUrl());
        holder.setStartingDate(getItem(holder).getStartDate());
        holder.setEnddingDate(getItem(holder).getEndDate());
        holder.setExpandableDescription(getItem(holder).getDescription());
        // The click lambda calls holder.getAdapterPosition() and getItem when clicked, not at bind time, so it uses
        // whatever getAdapterPosition() returns then.
        holder.itemView.setOnClickListener(view -> {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                listener.onItemAt(holder.getAdapterPosition(), getItem(holder));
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
    public void setItems(Collection<? extends UserProject> items) {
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
    private UserProject getItem(ProjectViewHolder holder) {
        return items.get(holder.getAdapterPosition());
    }
}
