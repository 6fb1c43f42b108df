/*
 * Extends the application graph with one extra accessor for brand preferences.
 */
package pl.brilevio.kuponi.component;

import pl.brilevio.kuponi.brand.BrandProvider;

public interface StorageComponent extends AppComponent {

    BrandProvider brandPreferences();
}
