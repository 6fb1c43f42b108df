/*
 * Implemented by an activity that supplies BrandsFragment's starting search query.
 */
package pl.brilevio.kuponi.ui.brands;

public interface QueryProvider {
    String getQuery();
}
