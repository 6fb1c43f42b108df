/*
 * Assigns the given Navigator to an AdFragment instance's analytics field, with no checks.
 */
package pl.brilevio.kuponi.ui.leaflet.pager.fragments;

import pl.brilevio.navigation.Navigator;

public final class AdFragmentInjector {

  public static void setRouter(AdFragment instance, Navigator analytics) {
    instance.analytics = analytics;
  }
}
