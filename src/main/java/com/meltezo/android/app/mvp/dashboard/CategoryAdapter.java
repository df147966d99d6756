/*
 * Adapts a list of Category items to rows of an AdapterView and reports row clicks as an Rx
 * stream. replaceItems swaps the whole list and triggers a redraw. getView inflates or reuses a
 * row, binds the resolved text and an icon with a fallback, and shades the icon background by
 * position. It also wires a click that pushes the row's item into the subject returned by
 * getItemClicks.
 */
package com.meltezo.android.app.mvp.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.TypedMarker;
import com.meltezo.android.app.mvp.ModelLayer.entity.Category;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class CategoryAdapter extends BaseAdapter implements TypedMarker<Category> {

    private final List<Category> items = new LinkedList<>();
    private final LayoutInflater inflater;
    /**
     * Hot subject: subscribers see only the clicks made after they subscribe.
     */
    private final PublishSubject<Category> clicks;

    CategoryAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
        this.clicks = PublishSubject.create();
    }

    Observable<Category> getItemClicks() {
        return this.clicks;
    }

    public Context getContext() {
        return inflater.getContext();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not follow its item across replaceItems.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row arrives already inflated, so each field below is rebound on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.li_category, parent, false);
        }
        AppCompatImageView icon = convertView.findViewById(R.id.icon1);
        TextView text = (com.tordeno.androidTextView.TextView) convertView.findViewById(R.id.text1);
        text.setText(items.get(position).getText().resolve(getContext()));
        text.requestLayout();
        // An icon value of -1 selects the fallback drawable.
        if (items.get(position).getIcon() != -1)
            icon.setImageResource(items.get(position).getIcon());
        else
            icon.setImageResource(R.drawable.ic_top_category_iran);

        // Icon backgrounds cycle through four shades.
        switch (position % 4) {

            // Example: position 5 gives 5 % 4 = 1, which selects the dark shade.
            case 0:
                icon.setBackgroundResource(R.drawable.bg_top_category_extreme_dark);
                break;
            case 1:
                icon.setBackgroundResource(R.drawable.bg_top_category_dark);
                break;

            case 2:
                icon.setBackgroundResource(R.drawable.bg_top_category_normal);
                break;
            case 3:
                icon.setBackgroundResource(R.drawable.bg_top_category_light);
                break;
        }
        // Set on every bind so that a recycled row reports its current item, not the one it showed
        // before.
        convertView.setOnClickListener(v -> clicks.onNext(items.get(position)));
        return convertView;
    }

    /**
     * The list is cleared before adding. If adding throws, for example on a null collection, the
     * adapter is left empty, the error is logged and no change is notified.
     */
    public void replaceItems(Collection<? extends Category> products) {
        try {
            items.clear();
            items.addAll(products);
            notifyDataSetChanged();
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
