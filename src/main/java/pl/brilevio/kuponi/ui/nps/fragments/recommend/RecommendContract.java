/*
 * Calls the recommend presenter makes on its screen: show the rating and texts, report a submitted
 * rating.
 */
package pl.brilevio.kuponi.ui.nps.fragments.recommend;

public interface RecommendContract {

	interface View2 {
		void showRating(int lastRating);

		void showRecommendTexts();

		void onRatingSelected(int rating);
	}
}
