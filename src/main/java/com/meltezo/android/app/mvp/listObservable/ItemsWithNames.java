/*
 * Pairs a list of selectable groups with a list of strings, storing both references as given
 * without checking their sizes match.
 */
package com.meltezo.android.app.mvp.listObservable;

import java.util.List;

public class ItemsWithNames {

    private List<LovMultiselect.Selectable> items;
    private List<String> names;

    public ItemsWithNames(List<LovMultiselect.Selectable> items, List<String> names) {
        this.items = items;
        this.names = names;
    }

    public List<LovMultiselect.Selectable> getItems() {
        return items;
    }

    public List<String> getNames() {
        return names;
    }
}
