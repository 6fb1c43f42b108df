/*
 * Receives search text changes, and BrandsFragment forwards each one to its presenter.
 */
package pl.brilevio.kuponi.ui.brands;

public interface SearchQueryListener {
    void onQueryChanged(String query);
}
