/*
 * Static helpers that write a LeafletPresenter and two Navigator instances straight into
 * LeafletFragment fields: injectAnalytics sets router and injectTracker sets externalRouter.
 */
package pl.brilevio.kuponi.ui.leaflet;

import pl.brilevio.navigation.Navigator;

public final class LeafletFragmentMembersInjector {
  public static void injectPresenter(LeafletFragment instance, LeafletPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(LeafletFragment instance, Navigator router) {
    instance.router = router;
  }

  public static void injectTracker(LeafletFragment instance, Navigator externalRouter) {
    instance.externalRouter = externalRouter;
  }
}
