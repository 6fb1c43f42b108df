/*
 * Steps the presenter can show; showThanks receives 1 after a yes answer and 0 after feedback.
 */
package pl.brilevio.kuponi.ui.nps;

public interface NpsContract {

    interface NpsView {
        void showRecommend();
        void showInvite();
        void showFeedback(int rating, boolean fromInitialRating);
        void showThanks(int ratingOrRecommend);

        void close();
    }
}
