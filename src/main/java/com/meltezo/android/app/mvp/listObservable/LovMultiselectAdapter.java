/*
 * Feeds an ExpandableListView with groups of selectable items and their children, hiding any group
 * or child flagged deleted. setItems copies and sorts the groups, then notifies the list; every
 * position lookup counts only non-deleted entries, so positions seen by the list never point at
 * deleted ones. A child row is checked when the provider's chosen items contain one with the same
 * description, and a tap toggles the row, stores the state on the item and reports it to the
 * listener. Group labels take the shared group typeface and the optional text color.
 */
package com.meltezo.android.app.mvp.listObservable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;

import com.meltezo.android.app.R;

import java.text.Collator;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections4.ComparatorUtils;

class LovMultiselectAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    /**
     * Holds all groups in sorted order, deleted ones included; list positions are indexes among
     * the non-deleted entries only.
     */
    private final List<LovMultiselect.Selectable> items = new LinkedList<>();
    private final OnChildToggleListener childListener;
    private final ChildItemsProvider childProvider;
    /**
     * Supplies the tie-break order for groups with equal priority keys, comparing descriptions by
     * Persian collation rules.
     */
    private final Collator collator = Collator.getInstance(new Locale("fa"));
    /**
     * Applied to group labels only, and only when non-null.
     */
    private ColorStateList textColor = null;

    public LovMultiselectAdapter(Context context, ColorStateList textColor, ChildItemsProvider childProvider, OnChildToggleListener childListener) {
        inflater = LayoutInflater.from(context);
        this.childListener = childListener;
        this.childProvider = childProvider;
        this.textColor = textColor;
    }

    /**
     * Replaces the held groups, or just empties them when given null; the caller's list is copied,
     * so later changes to that list are ignored until the next call.
     */
    public void setItems(List<LovMultiselect.Selectable> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
            // Order by the lowest non-zero priority of a group or its children, then by Persian collation
            Collections.sort(this.items, ComparatorUtils.chainedComparator((i1, i2) -> {


                // A priority of 0 counts as unset and becomes Integer.MAX_VALUE, so it sorts after
                // any set value. Example: a group with priority 0 and children 5, 0, 3 gets key 3;
                // a group with no set priority anywhere gets MAX_VALUE and falls to the
                // description comparison.
                int min1 = (i1.getPriority()==0)? Integer.MAX_VALUE : i1.getPriority();
                for (int i = 0; i < i1.getMultiSelectItems().size(); i++) {
                    LovMultiselect.MultiSelectItem item = i1.getMultiSelectItems().get(i);
                    if (item.getPriority()!=0)
                        min1 = Math.min(min1, item.getPriority());
                }
                int min2 = (i2.getPriority()==0)? Integer.MAX_VALUE : i2.getPriority();
                for (int i = 0; i < i2.getMultiSelectItems().size(); i++) {
                    LovMultiselect.MultiSelectItem item = i2.getMultiSelectItems().get(i);
                    if (item.getPriority()!=0)
                        min2 = Math.min(min2, item.getPriority());
                }

                // Integer.compare is used because subtracting keys near Integer.MAX_VALUE would
                // overflow.
                return Integer.compare(min1, min2);
            }, ((o1, o2) -> collator.compare(o1.getDes(), o2.getDes()))));
        }

        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Counts only non-deleted children, so childPosition indexes visible children. Example:
        // children [deleted A, B, C] with childPosition 1 returns C; a position past the last
        // visible child returns null.
        if (items.size() == 0) return null;

        int count = -1;

        LovMultiselect.Selectable group = (LovMultiselect.Selectable) getGroup(groupPosition);
        List<LovMultiselect.MultiSelectItem> childList = group.getMultiSelectItems();

        for (int i = 0, length = childList.size(); i < length; i++) {
            LovMultiselect.MultiSelectItem child = childList.get(i);
            if (!child.isDeleted()) {
                count++;
            }

            if (count == childPosition) {
                return child;
            }
        }

        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Returns the child's code, or -1 when the list is empty or no visible child sits at that
        // position.
        if (items.size() == 0) return -1;

        LovMultiselect.MultiSelectItem item = ((LovMultiselect.MultiSelectItem) getChild(groupPosition, childPosition));

        return item != null ? item.getCod() : -1;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not used.
        final View view = inflater.inflate(R.layout.lov_multi_select_list_item, parent, false);

        LovMultiselect.MultiSelectItem child = (LovMultiselect.MultiSelectItem) getChild(groupPosition, childPosition);

        if (child == null) return view;

        // Checked state is matched by description text, not by code, so two children with equal
        // descriptions always show the same state.
        boolean isChecked = false;

        if (childProvider != null) {
            for (LovMultiselect.MultiSelectItem item : childProvider.getChildItems()) {
                if (item.getDes().contentEquals(child.getDes())) {
                    isChecked = true;
                    break;
                }
            }
        }


        final AppCompatCheckedTextView checkedTextView = view.findViewById(R.id.des);
        if (LovMultiselect.childTypeface != null) checkedTextView.setTypeface(LovMultiselect.childTypeface);
        checkedTextView.setText(child.getDes());
        checkedTextView.setChecked(isChecked);

        // The view is toggled first, then its new state is copied to the item before the listener
        // runs, so the listener sees the item already updated.
        checkedTextView.setOnClickListener(v -> {
            checkedTextView.toggle();
            child.setChecked(checkedTextView.isChecked());
            childListener.onChildToggled(v, child, checkedTextView.isChecked());
        });

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Must count the same way getChild skips, or the list would ask for positions that resolve
        // to null.
        int count = 0;

        for (LovMultiselect.MultiSelectItem item : ((LovMultiselect.Selectable) getGroup(groupPosition)).getMultiSelectItems()) {
            if (!item.isDeleted()) {
                count++;
            }
        }

        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (items.size() == 0) return null;

        // Same counting as getChild: groupPosition is an index among non-deleted groups only.
        int count = -1;

        for (int i = 0, length = items.size(); i < length; i++) {
            LovMultiselect.Selectable item = items.get(i);
            if (!item.isDeleted()) {
                count++;
            }

            if (count == groupPosition) {
                return items.get(i);
            }
        }

        return null;
    }

    @Override
    public int getGroupCount() {
        // Counts non-deleted groups, matching the positions getGroup accepts.
        int count = 0;

        for (LovMultiselect.Selectable item : items) {
            if (!item.isDeleted()) {
                count++;
            }
        }

        return count;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Returns -1 only when no groups are held at all; otherwise the id is the group's code.
        if (items.size() == 0) return -1;

        return ((LovMultiselect.Selectable) getGroup(groupPosition)).getCod();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.lov_multi_select_li_group, parent, false);

        LovMultiselect.Selectable group = (LovMultiselect.Selectable) getGroup(groupPosition);

        final TextView tvLabel = (AppCompatTextView) view.findViewById(R.id.label);
        tvLabel.setText(group.getDes());
        Typeface groupTypeface = LovMultiselect.groupTypeface;
        if (groupTypeface != null) tvLabel.setTypeface(groupTypeface);
        if (textColor != null) tvLabel.setTextColor(textColor);

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Redraws rows after checked or deleted flags change, without copying or re-sorting the items.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getChildTypeCount() {
        return 1;
    }
}
