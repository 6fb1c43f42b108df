/*
 * Sets the presenter factory on a BrandsFragment from outside it, which works because the
 * component field is package-private.
 */
package pl.brilevio.kuponi.ui.brands;

import pl.brilevio.kuponi.ui.brands.di.BrandsPresenterFactory;

public final class BrandsFragmentInjector {

    public static void injectComponent(BrandsFragment instance, BrandsPresenterFactory component) {
        instance.component = component;
    }
}
