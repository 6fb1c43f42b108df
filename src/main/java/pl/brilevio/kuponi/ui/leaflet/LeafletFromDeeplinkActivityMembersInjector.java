/*
 * Static helper that writes a DeeplinkPresenter straight into LeafletFromDeeplinkActivity's
 * presenter field.
 */
package pl.brilevio.kuponi.ui.leaflet;

public final class LeafletFromDeeplinkActivityMembersInjector {

  public static void injectPresenter(LeafletFromDeeplinkActivity instance, DeeplinkPresenter presenter) {
    instance.presenter = presenter;
  }
}
