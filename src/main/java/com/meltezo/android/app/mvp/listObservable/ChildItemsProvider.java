/*
 * Supplies the chosen child items; the adapter shows matching rows as checked.
 */
package com.meltezo.android.app.mvp.listObservable;

import java.util.List;

public interface ChildItemsProvider {
    List<LovMultiselect.MultiSelectItem> getChildItems();
}
