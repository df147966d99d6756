/*
 * Called after a child row is tapped, with its new checked state.
 */
package com.meltezo.android.app.mvp.listObservable;

import android.view.View;

interface OnChildToggleListener {
    void onChildToggled(View view, LovMultiselect.MultiSelectItem item, boolean isChecked);
}
