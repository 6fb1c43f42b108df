/*
 * Single entry point for injecting NpsActivity, implemented by NpsComponent.
 */
package pl.brilevio.kuponi.ui.nps.injection;

import pl.brilevio.kuponi.ui.nps.NpsActivity;

public interface NpsInjector {
	void inject(NpsActivity activity);
}
