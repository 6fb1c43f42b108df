/*
 * User answers from the survey, which the activity forwards to the presenter.
 */
package pl.brilevio.kuponi.ui.nps;

public interface NpsHost {
    void onRatingSelected(int rating);
    void onRecommendAnswered(boolean yes);
    void onFeedbackSubmitted();
    void onDismissRequested();
}
