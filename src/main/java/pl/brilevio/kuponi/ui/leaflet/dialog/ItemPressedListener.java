/*
 * Callback for a pressed list item, given its adapter position and the item.
 */
package pl.brilevio.kuponi.ui.leaflet.dialog;

public interface ItemPressedListener<T> {
    void onItemPressed(int position, T item);
}
