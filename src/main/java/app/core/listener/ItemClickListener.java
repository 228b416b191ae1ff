/*
 * Callback that receives the position and item of a clicked entry.
 */
package app.core.listener;

public interface ItemClickListener<T> {
    void onItemClick(int position, T item);
}
