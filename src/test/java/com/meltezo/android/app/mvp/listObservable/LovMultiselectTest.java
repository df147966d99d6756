/*
 * Opens LovMultiselect over a bare AppCompatActivity with two groups of ten items and a limit of
 * 15 selections. It then ticks 16 items through the adapter's child views. The dialog must show a
 * message naming the limit, and OK must hand back exactly 15 items. Item and Group are minimal
 * implementations of the dialog's interfaces, and Group builds its own items.
 */
package com.meltezo.android.app.mvp.listObservable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meltezo.android.app.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LovMultiselectTest {

    @Test
    public void refusesAChoicePastTheMaximumAndHandsBackTheOthers() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme has to be set before setup so it is in place when the activity creates its
        // views.
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();

        List<Group> groups = new ArrayList<>();
        groups.add(new Group(1, "Engineering", 10));
        groups.add(new Group(2, "Sales", 10));
        // Filled only by the OK callback through chosen::addAll, so it stays empty until OK is
        // pressed.
        List<LovMultiselect.MultiSelectItem> chosen = new ArrayList<>();
        LovStyle style = LovStyle.newBuilder().setMaxSelection(15).build();
        LovMultiselect dialog = LovMultiselect.show(activity.getSupportFragmentManager(), null, null, style,
                groups, new ArrayList<Item>(), chosen::addAll, null, null);
        // Idling runs the fragment transaction, so requireDialog finds a dialog.
        shadowOf(Looper.getMainLooper()).idle();

        ExpandableListView list = dialog.requireDialog().findViewById(R.id.list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int group = 0; group < 2; group++) {
            // Ticks all 10 items of group 0 and the first 6 of group 1, 16 taps in all; the 16th,
            // on Sales 5, is past the limit of 15.
            for (int child = 0; child < (group == 0 ? 10 : 6); child++) {
                // No view is passed for reuse, so each tap builds a new row and clicks its des
                // view.
                adapter.getChildView(group, child, false, null, list).findViewById(R.id.des).performClick();
            }
        }
        TextView message = dialog.requireDialog().findViewById(R.id.tv_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertTrue(message.getText().toString().contains("15"));

        dialog.requireDialog().findViewById(R.id.lov_multi_select_btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // 15 items come back, and the fifteenth is Sales 4, the last tap before the limit; the
        // refused Sales 5 is not among them.
        assertEquals(15, chosen.size());
        assertEquals("Sales 4", chosen.get(14).getDes());
    }

    /**
     * Holder for one choice: priority is always 0 and setPriority ignores its argument, so only
     * the checked and deleted flags change.
     */
    private static class Item implements LovMultiselect.MultiSelectItem {
        private final int cod;
        private final String des;
        private boolean checked;
        private boolean deleted;

        Item(int cod, String des) {
            this.cod = cod;
            this.des = des;
        }

        @Override public int getCod() { return cod; }
        @Override public String getDes() { return des; }
        @Override public int getPriority() { return 0; }
        @Override public void setPriority(int priority) { }
        @Override public boolean isChecked() { return checked; }
        @Override public void setChecked(boolean checked) { this.checked = checked; }
        @Override public void toggle() { checked = !checked; }
        @Override public boolean isDeleted() { return deleted; }
        @Override public void setDeleted(boolean deleted) { this.deleted = deleted; }
    }

    /**
     * Codes of its items are cod*100+i with descriptions "des i", e.g. group 2's item 4 has code
     * 204 and description Sales 4.
     */
    private static class Group implements LovMultiselect.Selectable {
        private final int cod;
        private final String des;
        private final List<LovMultiselect.MultiSelectItem> items = new ArrayList<>();
        private boolean deleted;

        Group(int cod, String des, int size) {
            this.cod = cod;
            this.des = des;
            for (int i = 0; i < size; i++) items.add(new Item(cod * 100 + i, des + " " + i));
        }

        @Override public int getCod() { return cod; }
        @Override public String getDes() { return des; }
        @Override public int getPriority() { return 0; }
        @Override public void setPriority(int priority) { }
        @Override public boolean isDeleted() { return deleted; }
        @Override public void setDeleted(boolean deleted) { this.deleted = deleted; }
        @Override public List<LovMultiselect.MultiSelectItem> getMultiSelectItems() { return items; }
    }
}
