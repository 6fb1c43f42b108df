/*
 * Keeps the 1-based rating chosen on the recommend screen and converts it to and from the 0-based
 * seek bar progress. It also saves and restores the rating across recreation and submits it to the
 * view.
 */
package pl.brilevio.kuponi.ui.nps.fragments.recommend;

import android.os.Bundle;

public class RecommendPresenter {

	private RecommendContract.View2 view;
	private int rating;

	/**
	 * A fresh screen starts at rating 6, which is shown as progress 5.
	 */
	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			rating = savedInstanceState.getInt("bundleLastRating");
		} else {
			rating = 6;
		}
	}

	public void saveState(Bundle outState) {
		outState.putInt("bundleLastRating", rating);
	}

	public void attachView(RecommendContract.View2 view) {
		this.view = view;
		// The seek bar progress starts at 0, the rating at 1
		view.showRating(rating - 1);
		view.showRecommendTexts();
	}

	/**
	 * Converts the progress back to a rating, so progress 0 becomes rating 1.
	 */
	public void onRatingChanged(int rating) {
		this.rating = rating + 1;
	}

	/**
	 * Before attachView there is no view, and the call does nothing.
	 */
	public void submitRating() {
		if (view != null) {
			view.onRatingSelected(rating);
		}
	}
}
