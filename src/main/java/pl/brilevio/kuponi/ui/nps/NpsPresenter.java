/*
 * Drives the rating survey's steps for an attached view. The first screen depends on whether a
 * starting rating was supplied, and each answer either picks the next screen or closes the survey.
 * Calls that arrive while no view is attached do nothing.
 */
package pl.brilevio.kuponi.ui.nps;

import android.os.Bundle;

import pl.brilevio.kuponi.ui.main.info.DeviceInfoProvider;
import pl.brilevio.kuponi.ui.nps.fragments.feedback.FeedbackArgs;
import pl.brilevio.kuponi.ui.nps.fragments.feedback.FeedbackFormSender;

public class NpsPresenter {

    private final InitialRating ratingHolder;
    private final FeedbackFormSender feedbackRepository;
    private final DeviceInfoProvider deviceInfo;
    private boolean firstLaunch;
    private NpsContract.NpsView view;

    public NpsPresenter(
            InitialRating ratingHolder,
            FeedbackFormSender feedbackRepository,
            DeviceInfoProvider deviceInfo
    ) {
        this.ratingHolder = ratingHolder;
        this.feedbackRepository = feedbackRepository;
        this.deviceInfo = deviceInfo;
    }

    public void restoreState(Bundle savedInstanceState) {
        // A null bundle marks a fresh start. After recreation the flag is false, so attachView
        // shows nothing new over the restored screen.
        firstLaunch = savedInstanceState == null;
    }

    public void attachView(NpsContract.NpsView view) {
        this.view = view;
        if (firstLaunch) {
            Integer initialRating = ratingHolder.getRating();
            if (initialRating != null) {
                view.showFeedback(initialRating, true);
            } else {
                view.showRecommend();
            }
        }
    }

    /**
     * Ratings of 9 and up send feedback right away and move to the invite step. So 9 or 10 goes to
     * the invite, while 8 opens the feedback form with fromInitialRating false.
     */
    public void onRatingSelected(int rating) {
        if (view != null) {
            if (rating >= 9) {
                feedbackRepository.send(createFeedbackArgs(rating));
                view.showInvite();
            } else {
                view.showFeedback(rating, false);
            }
        }
    }

    private FeedbackArgs createFeedbackArgs(int rating) {
        return new FeedbackArgs(rating, deviceInfo);
    }

    public void onRecommendAnswered(boolean recommend) {
        if (view != null) {
            if (recommend) {
                // 1 marks the thanks screen as reached by recommending; feedback submission passes
                // 0 instead.
                view.showThanks(1);
            } else {
                view.close();
            }
        }
    }

    public void onFeedbackSubmitted() {
        if (view != null) {
            view.showThanks(0);
        }
    }

    public void onDismissRequested() {
        if (view != null) {
            view.close();
        }
    }

    public void detachView() {
        this.view = null;
    }

    public void saveState(Bundle outState) {

    }
}
