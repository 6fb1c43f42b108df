/*
 * Injection entry point for LeafletFromDeeplinkActivity, implemented by LeafletDeeplinkComponent.
 */
package pl.brilevio.kuponi.ui.leaflet.di;

import pl.brilevio.kuponi.ui.leaflet.LeafletFromDeeplinkActivity;

public interface DeeplinkActivityInjector {
  void inject(LeafletFromDeeplinkActivity target);
}
