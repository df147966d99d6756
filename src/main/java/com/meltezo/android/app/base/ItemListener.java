/*
 * Callback that receives an item together with its position.
 */
package com.meltezo.android.app.base;

public interface ItemListener<T> {
    void onItemAt(int pos, T item);
}
