/*
 * Declares the single call that sets up an NpsRecommendFragment's dependencies.
 */
package pl.brilevio.kuponi.ui.nps.fragments.recommend.di;

import pl.brilevio.kuponi.ui.nps.fragments.recommend.NpsRecommendFragment;

public interface RecommendInjector {
  void inject(NpsRecommendFragment fragment);
}
