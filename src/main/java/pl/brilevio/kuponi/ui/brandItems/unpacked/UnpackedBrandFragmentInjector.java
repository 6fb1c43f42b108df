/*
 * Gives a fragment its presenter by assigning the fragment's package-private field.
 */
package pl.brilevio.kuponi.ui.brandItems.unpacked;

public final class UnpackedBrandFragmentInjector {
    public static void injectPresenter(UnpackedBrandFragment target, UnpackedBrandPresenter presenter) {
        target.presenter = presenter;
    }
}
