/*
 * Assigns the presenter to the fragment's package-private field. This works only because it lives
 * in the same package.
 */
package pl.brilevio.kuponi.ui.nps.fragments.feedback;

public final class FeedbackPresenterInjector {
    public static void injectPresenter(FeedbackFragment instance, FeedbackPresenter presenter) {
        instance.presenter = presenter;
    }
}
