/*
 * Shows a user's languages in a RecyclerView, each row with a name and a grade, and reports row
 * clicks to a ListChangeListener. The adapter owns a private list that setItems replaces wholesale
 * and reload empties, each followed by a full notifyDataSetChanged. Rows read from that list by
 * their current adapter position. Clicks go through a debounced listener and pass the whole list,
 * the clicked index and the item to onItemReplaced.
 */
package app.adapter.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.android.app.R;
import com.meltezo.android.app.adapter.holder.SimpleSkillViewHolder;
import com.meltezo.android.app.base.ListChangeListener;
import com.meltezo.android.app.base.TypedMarker;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserLanguage;

import app.ui.listener.DebouncedClickListener;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class LanguageAdapter extends RecyclerView.Adapter<SimpleSkillViewHolder> implements TypedMarker<UserLanguage> {

    private final LayoutInflater inflater;
    private final ListChangeListener<UserLanguage> listener;
    /**
     * This list object is what onItemReplaced receives, so the listener sees the adapter's live
     * backing list.
     */
    private final List<UserLanguage> items = new LinkedList<>();

    public LanguageAdapter(LayoutInflater inflater, ListChangeListener<UserLanguage> listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    @Override
    public SimpleSkillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleSkillViewHolder(inflater.inflate(R.layout.li_simple_proficiency_raised, parent, false));
    }

    @Override
    public void onBindViewHolder(SimpleSkillViewHolder holder, int position) {
        // Reads by holder.getAdapterPosition() rather than the position argument, and takes both
        // the name and the grade from that same element.
        holder.setName(items.get(holder.getAdapterPosition()).getName());
        holder.setDegree(items.get(holder.getAdapterPosition()).getGrade());
        // A new debounced listener is set on every bind, so the 1500 ms window starts fresh for a
        // rebound row.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The position is read again at click time because the row may have moved or been
                // removed since binding; NO_POSITION means the holder no longer maps to an item,
                // so the click is dropped.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onItemReplaced(items, adapterPosition, items.get(adapterPosition));
            }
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

    public void setItems(Collection<? extends UserLanguage> list) {
        try {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        } catch (Exception e) {
            // The catch only logs; a null list is logged with size -1.
            Timber.d(e, "list size = %d", list == null ? -1 : list.size());
        }
    }

}
