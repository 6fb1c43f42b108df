/*
 * Dependency-injection entry point that fills the injected members of a BrandItemsActivity.
 */
package pl.brilevio.kuponi.ui.brandItems.standard.di;

import pl.brilevio.kuponi.ui.brandItems.standard.BrandItemsActivity;

public interface BrandItemsComponent {

    void inject(BrandItemsActivity brandItemsActivity);
}
