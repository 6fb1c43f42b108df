/*
 * Decides how the rate dialog reacts to the chosen star count. A rating of 4 or more counts as
 * positive. A positive rating switches the button text and bubble to their Play Store variants,
 * and submitting it marks feedback as sent and opens the store. A lower rating opens the NPS
 * screen. The selection, close and submit handlers do nothing while no view is attached.
 */
package pl.brilevio.kuponi.ui.rate.dialog;

import android.os.Bundle;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.prefs.app.SessionPrefs;

public class RateUsPresenter {
  private final SessionPrefs sessionPrefs;

  private RateUsContract.View view;

  public RateUsPresenter(SessionPrefs sessionPrefs) {
    this.sessionPrefs = sessionPrefs;
  }

  public void restoreState(Bundle state) {

  }

  public void saveState(Bundle state) {

  }

  public void attachView(RateUsContract.View view) {
    this.view = view;
  }

  public void onRatingSelected(int rating) {
    if (view != null) {
      boolean isPositiveRating = isPositiveRating(rating);

      view.showButtonText(getButtonTextRes(isPositiveRating));
      view.showSpeechBubble(getSpeechBubbleRes(isPositiveRating));
      // Zero stars leaves the button disabled. A rating of 2 enables it, with the rate_us text and
      // the stars bubble.
      view.setButtonEnabled(rating > 0);
    }
  }

  public void onCloseClicked() {
    if (view != null) view.closeDialog();
  }

  public void onRateSubmitted(int rating) {
    if (view != null) {
      if (isPositiveRating(rating)) {
        sessionPrefs.markFeedbackSent();
        view.openPlayStore();
      } else {
        view.openNps(rating);
      }
      // The dialog closes in both branches, after the navigation has been started.
      view.closeDialog();
    }
  }

  public void detachView() {
    this.view = null;
  }

  private int getButtonTextRes(boolean isPositive) {
    return isPositive ? R.string.rate_us_on_google_play : R.string.rate_us;
  }

  private int getSpeechBubbleRes(boolean isPositive) {
    return isPositive ? R.drawable.rate_us_speech_bubble_respect : R.drawable.rate_us_speech_bubble_stars;
  }

  // Four stars or more count as a positive rating.
  private boolean isPositiveRating(int rating) {
    return rating >= 4;
  }
}
