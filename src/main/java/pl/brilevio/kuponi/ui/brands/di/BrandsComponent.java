/*
 * Declares the one injection entry point that supplies a brands fragment with its dependencies.
 */
package pl.brilevio.kuponi.ui.brands.di;

import pl.brilevio.kuponi.ui.brands.BrandsFragment;

public interface BrandsComponent {
    void inject(BrandsFragment fragment);
}
