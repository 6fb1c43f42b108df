/*
 * Builds a Navigator around a NavigatorImpl that receives the current and the deprecated
 * CouponDependency, in that order.
 */
package pl.brilevio.kuponi.ui.deeplink.factory;

import pl.brilevio.navigation.Navigator;
import pl.brilevio.navigation.NavigatorImpl;
import pl.brilevio.navigation.dependency.CouponDependency;

public class NavigatorModule {

  Navigator provideNavigator(CouponDependency dependency, CouponDependency deprecatedDependency) {
    return new Navigator(
        new NavigatorImpl(dependency, deprecatedDependency));
  }
}
