package app.adapter.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.android.app.adapter.holder.CertificateViewHolder;
import com.meltezo.android.app.base.ItemListener;
import com.meltezo.android.app.base.TypedMarker;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserCertificate;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

/**
 * Items are looked up by holder.getAdapterPosition() rather than the bind position, and only when needed.
 */
public class CertificateAdapter extends RecyclerView.Adapter<CertificateViewHolder>
        implements TypedMarker<UserCertificate> {
    private final List<UserCertificate> items = new LinkedList<>();
    private final LayoutInflater inflater;
    private final ItemListener<UserCertificate> listener;

    public CertificateAdapter(LayoutInflater inflater, ItemListener<UserCertificate> listener) {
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
    public CertificateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CertificateViewHolder.create(inflater, parent);
    }

    @Override
    public void onBindViewHolder(final CertificateViewHolder holder, final int position) {
        // The click lambda calls holder.getAdapterPosition() and getItem when clicked, not at bind time, so it uses
        // whatever getAdapterPosition() returns then.
        holder.bind(getItem(holder));
        holder.itemView.setOnClickListener(view -> {
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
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
    public void setItems(Collection<? extends UserCertificate> items) {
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
    private UserCertificate getItem(CertificateViewHolder holder) {
        return items.get(holder.getAdapterPosition());
    }
}
