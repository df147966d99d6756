package com.meltezo.android.app.util;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.ListUpdateCallback;

import com.meltezo.android.app.base.Identifiable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The ad and applied-job lists are updated through DiffHelper: its diff must turn the old list into the new one. */
public class DiffHelperTest {

    @Test
    public void diffTurnsOldListIntoNewListOfAnotherSize() {
        List<Item> oldList = Arrays.asList(new Item(1), new Item(2), new Item(3));
        List<Item> newList = Arrays.asList(new Item(3), new Item(4));
        List<Integer> shown = new ArrayList<>(Arrays.asList(1, 2, 3));

        // as the list adapters call it: the shown (old) list first
        DiffHelper.calculateDiffAsync(oldList, newList).blockingFirst().getData().dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                for (int i = 0; i < count; i++)
                    shown.add(position, -1);
            }

            @Override
            public void onRemoved(int position, int count) {
                for (int i = 0; i < count; i++)
                    shown.remove(position);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                shown.add(toPosition, shown.remove(fromPosition));
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
            }
        });

        // 3 is kept, 1 and 2 go, and one item (4) comes after 3
        assertEquals(Arrays.asList(3, -1), shown);
    }

    private static final class Item implements Identifiable {
        private final int id;

        Item(int id) {
            this.id = id;
        }

        @Override
        public int getId() {
            return id;
        }
    }
}
