/*
 * Injection entry point for LeafletFragment, implemented by LeafletFragmentComponent.
 */
package pl.brilevio.kuponi.ui.leaflet.di;

import pl.brilevio.kuponi.ui.leaflet.LeafletFragment;

public interface FragmentInjector {
  void inject(LeafletFragment target);
}
