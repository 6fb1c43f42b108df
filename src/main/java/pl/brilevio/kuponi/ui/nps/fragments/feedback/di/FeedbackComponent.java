/*
 * Injection entry point through which the feedback screen receives its presenter.
 */
package pl.brilevio.kuponi.ui.nps.fragments.feedback.di;

import pl.brilevio.kuponi.ui.nps.fragments.feedback.FeedbackFragment;

public interface FeedbackComponent {
    void inject(FeedbackFragment feedbackFragment);
}
