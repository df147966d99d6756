/*
 * Feeds a spinner with CodeDescriptor items: setItems copies the input, sorts it by getDes() with
 * the locale collator unless sorting is off, and puts a null entry first unless the adapter is
 * required. Null entries are reported as view type -1, are drawn with the empty-text layout, and
 * are blocked by isEnabled when the adapter is required or the hint is on. The lookup methods map
 * a code string or an item to a position by comparing getCod() values and skipping null rows.
 * selectedItem is read only while building drop-down rows, to give the row with the same code an
 * accent text color.
 */
package app.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.CodeDescriptor;
import com.meltezo.android.app.base.TypedMarker;
import com.meltezo.android.app.util.LocaleManager;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;

import timber.log.Timber;

import org.apache.commons.lang3.StringUtils;

public class SelectableSpinnerAdapter<T extends CodeDescriptor> extends ArrayAdapter<T>
        implements SpinnerAdapter, TypedMarker<T> {
    /**
     * A LinkedList so setItems can addFirst the empty row; spinner positions index straight into
     * it, null row included.
     */
    private final LinkedList<T> items = new LinkedList<>();
    private final LayoutInflater inflater;
    /**
     * Set at construction; when true, setItems adds no empty row and isEnabled blocks any null
     * row.
     */
    private boolean required = false;
    private boolean sortEnabled = true;
    private boolean hintEnabled = false;
    private int emptyTextRes = R.string.non;
    /**
     * Compared by getCod() rather than by reference, and used only for drop-down text color;
     * setting it does not move the spinner's selection.
     */
    private T selectedItem = null;

    public SelectableSpinnerAdapter(Context context) {
        this(context, false);
    }

    public SelectableSpinnerAdapter(Context context, boolean required) {
        // Passes -1 as the layout resource because getView and getDropDownView inflate their own
        // layouts.
        super(context, -1);
        this.inflater = LayoutInflater.from(context);
        this.required = required;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Null input is not accepted: addAll throws, the exception goes to Timber.d, and the list stays
     * cleared without a refresh.
     */
    public void setItems(Collection<? extends T> items) {
        try {
            this.items.clear();
            this.items.addAll(items);

            // Sorting runs before the null row is added, so the comparator never calls getDes() on
            // it.
            if (sortEnabled)
                Collections.sort(this.items, (o1, o2) -> LocaleManager.getInstance().getCollator().compare(o1.getDes(), o2.getDes()));

            // a null entry at the top stands for the "nothing selected" row
            if (!required)
                this.items.addFirst(null);

            notifyDataSetChanged();
        } catch (Exception e) {
            // items here is the parameter, so a null input logs a size of -1.
            Timber.d(e, "list size = %d", items == null ? -1 : items.size());
        }
    }

    /**
     * Returns 0 when StringUtils.isBlank(code) holds; that is the empty row when not required, but the
     * first item when required. Returns -1 on no match or any exception.
     */
    public int indexOfCode(String code) {
        try {
            if (StringUtils.isBlank(code))
                return 0;

            // Returns the first match in list order; with [null, A (cod "1"), B (cod "1")],
            // indexOfCode("1") gives 1.
            for (int i = 0, m = items.size(); i < m; i++) {
                if (items.get(i) == null || StringUtils.isBlank(items.get(i).getCod()))
                    continue;

                if (items.get(i).getCod().contentEquals(code))
                    return i;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return -1;
    }

    public void setSelectedItem(T selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    public int getPosition(T item) {
        // Returns -1 for a null item or one whose code is null or empty, so the empty row is never
        // found this way; otherwise the first row with an equal code wins.
        try {
            if (item == null)
                return -1;

            if (item.getCod() == null)
                return -1;

            if (item.getCod().isEmpty())
                return -1;

            for (int i = 0, m = items.size(); i < m; i++) {

                if (items.get(i) == null)
                    continue;

                if (items.get(i).getCod() != null && items.get(i).getCod().contentEquals(item.getCod()))
                    return i;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return -1;
    }

    /**
     * Same search as indexOfCode, but both sides pass through StringUtils.defaultString, and there is no early
     * return for the input code.
     */
    public int indexOfNormalizedCode(String code) {
        try {
            // Because null becomes "", indexOfNormalizedCode(null) returns the first non-null row
            // whose code is null or empty, or -1 if there is none; the null row itself is always
            // skipped.
            for (int i = 0, m = items.size(); i < m; i++) {

                if (items.get(i) == null)
                    continue;

                if (StringUtils.defaultString(items.get(i).getCod()).contentEquals(StringUtils.defaultString(code)))
                    return i;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return -1;
    }


    /**
     * Inflates a new view on every call; a null row gets li_selecting_one with getEmptyText(), any
     * other row li_spinner_simple1 with its getDes() text.
     */
    private View getItemView(int position, ViewGroup parent, boolean deselectIfNotSelected) {
        View itemView;
        TextView textView;

        if (getItemViewType(position) != 0) {
            itemView = inflater.inflate(R.layout.li_selecting_one, parent, false);
            textView = itemView.findViewById(R.id.text1);
            textView.setText(getEmptyText());
        } else {
            itemView = inflater.inflate(R.layout.li_spinner_simple1, parent, false);
            textView = itemView.findViewById(android.R.id.text1);
            textView.setText(items.get(position).getDes());
        }

        // Accent color only when deselectIfNotSelected is true and both codes are non-empty and
        // equal, e.g. selected cod "7" and row cod "7"; getView passes false, so the closed
        // spinner always uses the plain color state list.
        if (deselectIfNotSelected && selectedItem != null && StringUtils.isNotEmpty(selectedItem.getCod()) && getItem(position) != null && StringUtils.compare(selectedItem.getCod(), getItem(position).getCod()) == 0) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_colors_flat_button_accent_light_theme));
        } else {
            textView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_colors_flat_button_light));
        }

        return itemView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, parent, false);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getDropDownItemView(position, parent, true);
    }

    /**
     * Same as getItemView except that non-empty rows also get a white background.
     */
    private View getDropDownItemView(int position, ViewGroup parent, boolean deselectIfNotSelected) {
        View itemView;
        TextView textView;

        if (getItemViewType(position) != 0) {
            itemView = inflater.inflate(R.layout.li_selecting_one, parent, false);
            textView = itemView.findViewById(R.id.text1);
            textView.setText(getEmptyText());
        } else {
            itemView = inflater.inflate(R.layout.li_spinner_simple1, parent, false);
            itemView.setBackgroundResource(android.R.color.white);
            textView = itemView.findViewById(android.R.id.text1);
            textView.setText(items.get(position).getDes());
        }

        if (deselectIfNotSelected && selectedItem != null && StringUtils.isNotEmpty(selectedItem.getCod()) && getItem(position) != null && StringUtils.compare(selectedItem.getCod(), getItem(position).getCod()) == 0) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_colors_flat_button_accent_light_theme));
        } else {
            textView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_colors_flat_button_light));
        }

        return itemView;
    }

    @Override
    public boolean isEnabled(int position) {
        // The empty row can't be picked when it is only a hint.
        return !(getItemViewType(position) == -1 && (required || hintEnabled));
    }

    @Override
    public int getItemViewType(int position) {
        // -1 marks a null row and 0 any item; both view builders test for != 0 to pick the empty
        // layout.
        return items.get(position) == null ? -1 : 0;
    }

    /**
     * With the hint on, the empty row only prompts for a choice and can't be picked itself.
     */
    public void setHintEnabled(boolean hintEnabled) {
        this.hintEnabled = hintEnabled;
    }

    /**
     * Only read inside setItems, so it affects the next call and not the list already held.
     */
    public void setSortEnabled(boolean sortEnabled) {
        this.sortEnabled = sortEnabled;
    }

    public String getEmptyText() {
        // Resolved from emptyTextRes each time a row is drawn, so a later setEmptyTextRes applies
        // to views built after it.
        return getContext().getString(emptyTextRes);
    }

    public void setEmptyTextRes(int emptyTextRes) {
        this.emptyTextRes = emptyTextRes;
    }
}
