/*
 * Receives the zero-based index of the page the user picked.
 */
package pl.brilevio.kuponi.ui.leaflet.dialog;

public interface PageSelectListener {
    void onPageSelected2(int page);
}
