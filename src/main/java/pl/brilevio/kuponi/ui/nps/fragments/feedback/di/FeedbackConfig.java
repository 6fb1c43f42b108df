/*
 * Immutable holder of the rating bounds and the banner flag that feed the feedback presenter.
 */
package pl.brilevio.kuponi.ui.nps.fragments.feedback.di;

public class FeedbackConfig {
    private final int minRating;
    private final int maxRating;
    private final boolean showBanner;

    /**
     * The parameter order is minimum, banner flag, maximum, which differs from the field order, so
     * swapping the two ints still compiles.
     */
    public FeedbackConfig(int minRating, boolean showBanner, int maxRating) {
        this.minRating = minRating;
        this.maxRating = maxRating;
        this.showBanner = showBanner;
    }

    int getMinRating() {
        return minRating;
    }

    boolean isShowBanner() {
        return showBanner;
    }

    int getMaxRating() {
        return maxRating;
    }
}
