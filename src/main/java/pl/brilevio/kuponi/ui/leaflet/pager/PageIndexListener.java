/*
 * Callback for fragments that receive the pager's current page index.
 */
package pl.brilevio.kuponi.ui.leaflet.pager;

public interface PageIndexListener {
    void onPageIndexChanged(int pageIndex);
}
