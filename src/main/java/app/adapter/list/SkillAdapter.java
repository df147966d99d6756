/*
 * Shows skills the same way: SkillViewHolder builds and binds the rows, setItems replaces the
 * backing list and reload empties it, and a click on a row passes its current index and item to an
 * ItemListener. Every list change triggers a full notifyDataSetChanged rather than item-level
 * updates.
 */
package app.adapter.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.android.app.adapter.holder.SkillViewHolder;
import com.meltezo.android.app.base.ItemListener;
import com.meltezo.android.app.base.TypedMarker;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserSkill;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class SkillAdapter extends RecyclerView.Adapter<SkillViewHolder> implements TypedMarker<UserSkill> {

    private final LayoutInflater inflater;
    private final ItemListener<UserSkill> listener;
    private final List<UserSkill> items = new LinkedList<>();

    public SkillAdapter(LayoutInflater inflater, ItemListener<UserSkill> listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    @Override
    public SkillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return SkillViewHolder.create(inflater, parent);
    }

    @Override
    public void onBindViewHolder(SkillViewHolder holder, int position) {
        holder.bind(getItem(holder));
        // There is no debounce here, unlike the language list; every click is forwarded as long as
        // the holder still has a position.
        holder.itemView.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                listener.onItemAt(current, items.get(current));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void reload() {
        try {
            // reload does not refill the list; new items arrive only through setItems.
            items.clear();
            notifyDataSetChanged();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void setItems(Collection<? extends UserSkill> list) {
        try {
            items.clear();
            // Passing null empties the rows without throwing.
            if (list != null) {
                items.addAll(list);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            Timber.d(e, "list size = %d", list == null ? -1 : list.size());
        }
    }

    private UserSkill getItem(SkillViewHolder holder) {
        return items.get(holder.getAdapterPosition());
    }
}
