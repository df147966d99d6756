/*
 * Shows LovItem rows in a RecyclerView. The rows are held in a SortedList whose callback orders
 * them by priority, then by Persian-locale collation, and forwards changes to this adapter.
 * setItems replaces the list and rebinds every row. On each bind, onBindViewHolder reads the
 * keywords stored by setKeywords to set the highlight typeface on matching parts of the
 * description. Clicks go to the listener.
 */
package com.tordeno.android;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.CustomTypefaceSpan;

import java.text.Collator;
import java.util.List;
import java.util.Locale;

class LovAdapter extends RecyclerView.Adapter<LovViewHolder> {

    private String tag = LovAdapter.class.getSimpleName();

    private String[] keywords;

    private LayoutInflater inflater;
    private ItemClickListener<LovItem> listener;

    private final Collator collator;
    private SortedList<LovItem> entries;

    public LovAdapter(ItemClickListener<LovItem> listener, LayoutInflater inflater) {
        this.listener = listener;
        this.inflater = inflater;

        // Collator for the "fa" locale, so text order follows that locale's rules rather than raw
        // char codes.
        collator = Collator.getInstance(new Locale("fa"));
        entries = new SortedList<>(LovItem.class, new SortedListAdapterCallback<LovItem>(this) {
            @Override
            public int compare(LovItem o1, LovItem o2) {
                // Priorities are compared as numbers first; items of equal priority are then
                // ordered by the joined priority and description text.
                int byPriority = Integer.compare(o1.getPriority(), o2.getPriority());
                if (byPriority != 0)
                    return byPriority;
                // Example: two items of priority 2 with descriptions "b" and "a" compare "2 b"
                // with "2 a", so "a" sorts first.
                return collator.compare((o1.getPriority() + " " + o1.getDes()), (o2.getPriority() + " " + o2.getDes()));
            }

            @Override
            public boolean areContentsTheSame(LovItem oldItem, LovItem newItem) {
                // Equal codes count as equal contents, so a changed description with the same code
                // raises no change notification.
                return oldItem.getCode().equals(newItem.getCode());
            }

            @Override
            public boolean areItemsTheSame(LovItem item1, LovItem item2) {
                return item1.getCode().equals(item2.getCode());
            }
        });
    }

    @Override
    public LovViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.lov_simple_li_simple1, viewGroup, false);
        return new LovViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LovViewHolder mViewHolder, int i) {
        try{
            // Reads the holder's current position rather than i; when that is -1 or past the end,
            // SortedList.get throws into the catch below.
            LovItem item = entries.get(mViewHolder.getAdapterPosition());
            mViewHolder.getTextView().setTypeface(LovModels.defaultTypeface);

            if (keywords != null && keywords.length > 0) {
                SpannableStringBuilder ssb = new SpannableStringBuilder(item.getDes());

                for (String keyword : keywords) {

                    // Keywords of one character or fewer are skipped, so a single typed letter
                    // highlights nothing.
                    if (keyword.length() <= 1)
                        continue;

                    if (item.getDes().toUpperCase().contains(keyword.toUpperCase())) {
                        // Only the first match of each keyword is spanned; for example, "Alpha
                        // bank" with "al" matches "AL" at index 0, giving a span from 0 to 2.
                        int start = item.getDes().toUpperCase().indexOf(keyword.toUpperCase());

                        ssb.setSpan(new CustomTypefaceSpan("", LovModels.highlightTypeface), start, keyword.length() + start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }

                mViewHolder.getTextView().setText(ssb);
                ssb.clear();

            } else {
                mViewHolder.getTextView().setText(item.getDes());
            }

            // The position is read at click time, while item is the one captured at bind time.
            mViewHolder.itemView.setOnClickListener(v -> listener.onItemClick(mViewHolder.getAdapterPosition(), item));

        } catch (IndexOutOfBoundsException e) {
            // The holder position may be out of range after the list has changed.
            Log.e(tag, "Exception handled", e);
        }
    }


    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView uses this only when stable ids are enabled; equal hash codes yield equal
        // ids.
        return entries.get(position).hashCode();
    }

    /**
     * No notify call here, so new keywords show only once rows rebind, as they do after setItems.
     */
    public void setKeywords(String[] keywords) {
        this.keywords = keywords;

    }

    public void setItems(List<LovItem> data) {
        entries.clear();
        entries.addAll(data);
        notifyDataSetChanged();
    }
}
