/*
 * Wraps one CouponDependency in a new Navigator; the primary and secondary methods differ only in
 * which dependency their caller passes.
 */
package pl.brilevio.kuponi.ui.deeplink.factory;

import pl.brilevio.navigation.Navigator;
import pl.brilevio.navigation.dependency.CouponDependency;

public class RouterModule {

  Navigator providePrimaryNavigator(CouponDependency dependency) {
    return new Navigator(dependency);
  }

  Navigator provideSecondaryNavigator(CouponDependency deprecatedDependency) {
    return new Navigator(deprecatedDependency);
  }
}
