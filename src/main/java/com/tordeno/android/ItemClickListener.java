/*
 * Callback interface reporting a clicked row's position and its item.
 */
package com.tordeno.android;

interface ItemClickListener<T> {
    void onItemClick(int position, T item);
}
