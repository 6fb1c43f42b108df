/*
 * Writes the Navigator into RedirectDeepLinkActivity's package-private field, so this writer must
 * stay in the same package.
 */
package pl.brilevio.kuponi.ui.deeplink;

import pl.brilevio.navigation.Navigator;

public final class RedirectDeepLinkActivity_MembersInjector {
  public static void injectNavigator(RedirectDeepLinkActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
