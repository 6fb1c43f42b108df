/*
 * Writes the presenter into NpsRecommendFragment's package-private field, so injection code
 * outside this package can set it.
 */
package pl.brilevio.kuponi.ui.nps.fragments.recommend;

public final class RecommendFragmentInjector {
	public static void setPresenter(pl.brilevio.kuponi.ui.nps.fragments.recommend.NpsRecommendFragment target, pl.brilevio.kuponi.ui.nps.fragments.recommend.RecommendPresenter presenter) {
		target.presenter = presenter;
	}
}
