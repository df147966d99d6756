/*
 * Callback for a click on a list item, given both the item's position and the item itself.
 */
package app.ui.listener;

public interface OnItemClickListener<T> {
    void onItemClick(int position, T item);
}
