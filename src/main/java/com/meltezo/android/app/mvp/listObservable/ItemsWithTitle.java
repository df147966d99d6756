/*
 * Pairs a list of selectable groups with a single title string; both references are stored as
 * passed and returned unchanged.
 */
package com.meltezo.android.app.mvp.listObservable;

import java.util.List;

public class ItemsWithTitle {

    private List<LovMultiselect.Selectable> items;
    private String title;

    public ItemsWithTitle(List<LovMultiselect.Selectable> items, String title) {
        this.items = items;
        this.title = title;
    }

    public List<LovMultiselect.Selectable> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }
}
