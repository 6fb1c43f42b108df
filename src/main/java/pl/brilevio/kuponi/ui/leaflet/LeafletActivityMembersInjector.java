/*
 * Static helpers that write a Navigator and a LeafletDeeplinkParser straight into the matching
 * fields of a LeafletActivity, so those fields must be non-private and non-final.
 */
package pl.brilevio.kuponi.ui.leaflet;

import pl.brilevio.navigation.Navigator;
import pl.brilevio.kuponi.ui.leaflet.deeplink.LeafletDeeplinkParser;

public final class LeafletActivityMembersInjector {

  public static void injectNavigator(LeafletActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Assigns the LeafletDeeplinkParser to the activity's deeplinkParser field.
   */
  public static void injectDeeplinkParser(LeafletActivity instance, LeafletDeeplinkParser deeplinkParser) {
    instance.deeplinkParser = deeplinkParser;
  }
}
