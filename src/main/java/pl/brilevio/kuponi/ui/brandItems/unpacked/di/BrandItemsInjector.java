/*
 * Single-method contract through which an UnpackedBrandFragment receives its dependencies.
 */
package pl.brilevio.kuponi.ui.brandItems.unpacked.di;

import pl.brilevio.kuponi.ui.brandItems.unpacked.UnpackedBrandFragment;

public interface BrandItemsInjector {
    void inject(UnpackedBrandFragment fragment);
}
