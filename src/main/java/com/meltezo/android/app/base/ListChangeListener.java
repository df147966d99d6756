/*
 * Callback told which index of a list received a new value.
 */
package com.meltezo.android.app.base;

import java.util.List;

public interface ListChangeListener<T> {
    void onItemReplaced(List<T> list, int index, T newValue);
}
