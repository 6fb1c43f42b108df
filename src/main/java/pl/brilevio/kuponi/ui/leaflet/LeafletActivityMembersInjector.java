package pl.brilevio.kuponi.ui.leaflet;

import pl.brilevio.navigation.Navigator;
import pl.brilevio.kuponi.ui.leaflet.deeplink.DeeplinkParser;

/**
 * Writes each dependency straight into an activity field, so those fields must stay visible to
 * this class.
 */
public final class LeafletActivityMembersInjector {

  public static void injectNavigator(LeafletActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Assigns the DeeplinkParser to the activity's dataSource field.
   */
  public static void injectAnalytics(LeafletActivity instance, DeeplinkParser dataSource) {
    instance.dataSource = dataSource;
  }
}
