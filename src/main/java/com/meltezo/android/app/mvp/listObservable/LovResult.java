package com.meltezo.android.app.mvp.listObservable;

import java.util.List;

/**
 * The groups that a search in LovMultiselect leaves to show; what does not match is flagged
 * deleted inside them.
 */
class LovResult {

    private final List<LovMultiselect.Selectable> items;

    LovResult(List<LovMultiselect.Selectable> items) {
        this.items = items;
    }

    List<LovMultiselect.Selectable> getItems() {
        return items;
    }
}
