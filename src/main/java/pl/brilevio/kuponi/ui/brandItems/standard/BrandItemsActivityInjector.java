/*
 * Assigns the activity's presenter and navigator fields directly. The presenter arrives as an
 * Object and is cast, which fails with ClassCastException for any other type.
 */
package pl.brilevio.kuponi.ui.brandItems.standard;

import pl.brilevio.navigation.Navigator;

public final class BrandItemsActivityInjector {
  public static void injectPresenter(BrandItemsActivity instance, Object object) {
    instance.presenter = (BrandItemsPresenter) object;
  }

  public static void injectMessenger(BrandItemsActivity instance, Navigator object) {
    instance.messenger = object;
  }
}
