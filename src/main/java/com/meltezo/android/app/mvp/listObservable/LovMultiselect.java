/*
 * Shows a dialog for picking several items from groups and keeps the choice in selectedItems,
 * which the adapter reads through a supplier and which every toggle and chip close edits in place.
 * show copies its inputs into a new dialog. onViewCreated then builds the adapter, applies the
 * style and subscribes to the search field, so that each change of text flags unmatched items and
 * emptied groups deleted and gives the groups back to the adapter. OK checks the minimum before it
 * calls the listener.
 */
package com.meltezo.android.app.mvp.listObservable;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.meltezo.android.app.R;
import com.tordeno.android.dialog.CustomDialogFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.disposables.Disposable;

/**
 * Picks several items out of groups (job positions by field). The chosen items show as chips
 * above the list; a search narrows the list to the items whose description holds the query.
 * The style's limits hold: a choice past the maximum is refused with a message, and OK with fewer
 * than the minimum tells so instead of closing. OK hands the chosen items to the listener.
 */
public class LovMultiselect extends CustomDialogFragment {

    /** An item that can be chosen. */
    public interface MultiSelectItem {
        int getCod();

        String getDes();

        int getPriority();

        void setPriority(int priority);

        boolean isChecked();

        void setChecked(boolean checked);

        void toggle();

        boolean isDeleted();

        void setDeleted(boolean deleted);
    }

    /** A group of items, shown as a heading that opens to its items. */
    public interface Selectable {
        int getCod();

        String getDes();

        int getPriority();

        void setPriority(int priority);

        boolean isDeleted();

        void setDeleted(boolean deleted);

        List<MultiSelectItem> getMultiSelectItems();
    }

    public interface OnSelectListener {
        void onSelect(List<MultiSelectItem> selectedItems);
    }

    /**
     * These are static, so a later show replaces them for any dialog still open; the chips read
     * childTypeface.
     */
    static Typeface childTypeface;
    static Typeface groupTypeface;

    ContentLoadingProgressBar progressBar;
    AppCompatEditText searchView;
    AppCompatImageButton btnClearSearch;
    AppCompatImageButton btnBack;
    MaterialButton btnOk;
    ExpandableListView listView;
    AppCompatTextView tvMessage;
    ChipGroup chipGroup;
    AppCompatImageButton btnExpandChipGroup;

    private LovStyle style = LovStyle.newBuilder().build();
    private List<Selectable> items = new ArrayList<>();
    /**
     * Final and handed to the adapter through a supplier, so it is edited in place and never
     * replaced.
     */
    private final List<MultiSelectItem> selectedItems = new ArrayList<>();
    private OnSelectListener onSelectListener;
    private DialogInterface.OnCancelListener onCancelListener;
    private DialogInterface.OnDismissListener onDismissListener;
    private LovMultiselectAdapter adapter;
    private Unbinder unbinder;
    private Disposable searchDisposable;

    /**
     * items and selectedItems are copied into new lists, but the item objects stay shared with the
     * caller, who sees the checked and deleted flags this dialog sets. A null style or list keeps
     * the default.
     */
    public static LovMultiselect show(FragmentManager fragmentManager, Typeface childTypeface, Typeface groupTypeface,
                                      LovStyle style, List<? extends Selectable> items,
                                      List<? extends MultiSelectItem> selectedItems, OnSelectListener onSelectListener,
                                      DialogInterface.OnCancelListener onCancelListener,
                                      DialogInterface.OnDismissListener onDismissListener) {
        LovMultiselect.childTypeface = childTypeface;
        LovMultiselect.groupTypeface = groupTypeface;
        LovMultiselect dialog = new LovMultiselect();
        if (style != null) dialog.style = style;
        if (items != null) dialog.items = new ArrayList<>(items);
        if (selectedItems != null) dialog.selectedItems.addAll(selectedItems);
        dialog.onSelectListener = onSelectListener;
        dialog.onCancelListener = onCancelListener;
        dialog.onDismissListener = onDismissListener;
        dialog.show(fragmentManager, LovMultiselect.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layout style 1 fills the screen; any other floats as a dialog
        setStyle(STYLE_NO_TITLE, style.getLayoutStyle() == 1
                ? R.style.Theme_MaterialComponents_Light_NoActionBar : R.style.Theme_MaterialComponents_Light_Dialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lov_multi_select, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter reads the live selection through the supplier and reports each checkbox
        // change to onChildToggled.
        adapter = new LovMultiselectAdapter(requireContext(), style.getTextColor(), () -> selectedItems, this::onChildToggled);
        adapter.setItems(items);
        listView.setAdapter(adapter);

        applyStyle(view);

        btnOk.setOnClickListener(v -> onOkClicked());
        // Back adds a global layout listener that runs SlideOutOnLayout, then requests a layout so
        // that a layout pass, and with it the listener, follows.
        btnBack.setOnClickListener(v -> {
            btnBack.getViewTreeObserver().addOnGlobalLayoutListener(new SlideOutOnLayout(this));
            btnBack.requestLayout();
        });
        btnClearSearch.setOnClickListener(v -> searchView.setText(""));
        btnExpandChipGroup.setOnClickListener(v ->
                chipGroup.setVisibility(chipGroup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // textChanges emits the current text on subscribe, so the first search runs at once with
        // the starting query and sets every deleted flag before the list is first seen.
        searchDisposable = RxTextView.textChanges(searchView)
                .map(query -> search(query.toString().trim()))
                .map(ResultMapper.INSTANCE::apply)
                .subscribe(result -> {
                    // The cast assumes the mapped value is a LovResult; any other type would throw
                    // here.
                    adapter.setItems(((LovResult) result).getItems());
                    btnClearSearch.setVisibility(searchView.length() > 0 ? View.VISIBLE : View.GONE);
                });
        progressBar.hide();
        showChips();
    }

    private void applyStyle(View view) {
        // Each style value is applied only when it is set, so a null leaves the layout's own look
        // in place.
        if (style.getBackgroundColor() != null) {
            view.findViewById(R.id.lov_multi_select_header).setBackgroundColor(style.getBackgroundColor().getDefaultColor());
        }
        if (style.getAccentTextColor() != null) searchView.setTextColor(style.getAccentTextColor());
        if (style.getIconTint() != null) {
            ImageViewCompat.setImageTintList(btnBack, style.getIconTint());
            ImageViewCompat.setImageTintList(btnClearSearch, style.getIconTint());
            ImageViewCompat.setImageTintList(btnExpandChipGroup, style.getIconTint());
        }
        if (style.getButtonTint() != null) btnOk.setBackgroundTintList(style.getButtonTint());
        if (style.getCornerRadius() != null) btnOk.setCornerRadius(style.getCornerRadius());
        if (style.getStrokeWidth() != null) btnOk.setStrokeWidth(style.getStrokeWidth());
        if (style.getStrokeColor() != null) btnOk.setStrokeColor(style.getStrokeColor());
        if (style.getTextSize() != null) searchView.setTextSize(style.getTextSize());
    }

    /** Flags deleted what does not match the query: items, and groups left with no item. */
    private LovResult search(String query) {
        // Matching ignores case, since both sides are upper-cased, and tests for a substring: the
        // query dev becomes DEV, which is inside WEB DEVELOPER. An empty query matches every item
        // that has a description; an item with a null description is always hidden.
        String upperQuery = query.toUpperCase();
        for (Selectable group : items) {
            boolean anyVisible = false;
            for (MultiSelectItem item : group.getMultiSelectItems()) {
                boolean matches = item.getDes() != null && item.getDes().toUpperCase().contains(upperQuery);
                item.setDeleted(!matches);
                anyVisible |= matches;
            }
            // A group stays visible only if at least one of its items matched, so a group with no
            // items is hidden.
            group.setDeleted(!anyVisible);
        }
        return new LovResult(items);
    }

    /** An item that stands in several groups stays only in the first group that shows it. */
    static void removeDuplicateItems(LovResult result) {
        // Items are compared by description, so distinct objects with the same text count as one:
        // if groups A and B both list Driver, the copy in B is flagged deleted. Items already
        // deleted are skipped and don't claim their description.
        Set<String> seen = new HashSet<>();
        for (Selectable group : result.getItems()) {
            boolean anyVisible = false;
            for (MultiSelectItem item : group.getMultiSelectItems()) {
                if (item.isDeleted()) continue;
                if (!seen.add(item.getDes())) {
                    item.setDeleted(true);
                } else {
                    anyVisible = true;
                }
            }
            // This only sets deleted on a group and never clears it, so a group the search hid
            // stays hidden.
            if (!anyVisible) group.setDeleted(true);
        }
    }

    private void onChildToggled(View view, MultiSelectItem item, boolean isChecked) {
        tvMessage.setVisibility(View.GONE);
        int index = indexOf(item);
        if (!isChecked) {
            if (index >= 0) selectedItems.remove(index);
        } else if (index < 0) {
            // A maximum of 0 or less means no limit. With a maximum of 3 and 3 chosen, a fourth
            // check is undone on the item, the list is redrawn and the message shown, and the
            // chips are left as they were.
            if (style.getMaxSelection() > 0 && selectedItems.size() >= style.getMaxSelection()) {
                item.setChecked(false);
                adapter.refresh();
                showMessage(getString(R.string.lov_max_selection, style.getMaxSelection()));
                return;
            }
            selectedItems.add(item);
        }
        showChips();
    }

    /**
     * Matches by description text, not by object, so a copy from another group or a new object
     * equal to a preselected one is found; a null description on either side throws.
     */
    private int indexOf(MultiSelectItem item) {
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).getDes().contentEquals(item.getDes())) return i;
        }
        return -1;
    }

    private void showChips() {
        // Every chip is rebuilt on each call, so the chips follow selectedItems in order.
        chipGroup.removeAllViews();
        for (MultiSelectItem item : selectedItems) {
            Chip chip = new Chip(requireContext());
            chip.setText(item.getDes());
            if (childTypeface != null) chip.setTypeface(childTypeface);
            if (style.getBackgroundColor() != null) chip.setChipBackgroundColor(style.getBackgroundColor());
            if (style.getAccentTextColor() != null) chip.setTextColor(style.getAccentTextColor());
            if (style.getCheckedColor() != null) chip.setCloseIconTint(style.getCheckedColor());
            if (style.getTextSize() != null) chip.setTextSize(style.getTextSize());
            chip.setCloseIconVisible(true);
            // Closing a chip unchecks the item it was made for, redraws the list and rebuilds the
            // chips.
            chip.setOnCloseIconClickListener(v -> {
                int index = indexOf(item);
                if (index >= 0) selectedItems.remove(index);
                item.setChecked(false);
                adapter.refresh();
                showChips();
            });
            chipGroup.addView(chip);
        }
        btnExpandChipGroup.setVisibility(selectedItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void showMessage(String message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(View.VISIBLE);
    }

    private void onOkClicked() {
        // With a minimum of 2 and one item chosen, the message shows and the dialog stays open;
        // the listener gets a copy, so it can't change the dialog's list.
        if (selectedItems.size() < style.getMinSelection()) {
            showMessage(getString(R.string.lov_min_selection, style.getMinSelection()));
            return;
        }
        if (onSelectListener != null) onSelectListener.onSelect(new ArrayList<>(selectedItems));
        dismiss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (onCancelListener != null) onCancelListener.onCancel(dialog);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) onDismissListener.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        // Disposing before unbinding keeps a late text change from reaching views that unbinding
        // has released.
        if (searchDisposable != null) searchDisposable.dispose();
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }
}
