/*
 * Assigns the Navigator that VideoFragment uses to open clicked ad links.
 */
package pl.brilevio.kuponi.ui.leaflet.pager.fragments;

import pl.brilevio.navigation.Navigator;

public final class VideoFragmentInjector {

  public static void setRouter(VideoFragment instance, Navigator router) {
    instance.router = router;
  }
}
