/*
 * Builds a FeedbackPresenter from app-wide services plus per-screen rating settings, and hands it
 * to a FeedbackFragment. A caller gets a Builder, supplies both a FeedbackConfig and a
 * StorageComponent, calls build, then calls inject. The inject call runs createPresenter, which
 * fetches five services from the StorageComponent and reads the three config values. Every
 * injected fragment therefore receives a fresh presenter.
 */
package pl.brilevio.kuponi.ui.nps.fragments.feedback.di;

import dagger.internal.Preconditions;

import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.ui.nps.fragments.feedback.FeedbackFragment;
import pl.brilevio.kuponi.ui.nps.fragments.feedback.FeedbackPresenter;
import pl.brilevio.kuponi.ui.nps.fragments.feedback.FeedbackPresenterInjector;

public final class DaggerFeedbackComponent implements FeedbackComponent {
    private FeedbackConfig feedbackConfig;

    private StorageComponent applicationComponent;

    private DaggerFeedbackComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each service is checked before use, so a StorageComponent that returns null fails here with
     * a NullPointerException carrying this message. The config values are passed in the order
     * minimum rating, banner flag, maximum rating.
     */
    private FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(
                Preconditions.checkNotNull(applicationComponent.kuponiService(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(applicationComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(applicationComponent.deviceInfoProvider(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(applicationComponent.sessionPrefs(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(applicationComponent.feedbackFormSender(), "Cannot return null from a non-@Nullable component method"),
                feedbackConfig.getMinRating(),
                feedbackConfig.isShowBanner(),
                feedbackConfig.getMaxRating());
    }

    /**
     * The references are copied from the builder once, so later calls on the builder do not reach
     * a component that is already built.
     */
    private void initialize(final Builder builder) {
        this.applicationComponent = builder.applicationComponent;
        this.feedbackConfig = builder.feedbackConfig;
    }

    @Override
    public void inject(FeedbackFragment feedbackFragment) {
        injectFeedbackFragment(feedbackFragment);
    }

    private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
        FeedbackPresenterInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    public static final class Builder {
        private FeedbackConfig feedbackConfig;
        private StorageComponent applicationComponent;

        private Builder() {}

        /**
         * Both dependencies are required, and the config is checked first, so when neither is set
         * the message names FeedbackConfig.
         */
        public FeedbackComponent build() {
            if (feedbackConfig == null) {
                throw new IllegalStateException(FeedbackConfig.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFeedbackComponent(this);
        }

        /**
         * A null argument fails here with a NullPointerException instead of failing later at
         * build.
         */
        public Builder setFeedbackConfig(FeedbackConfig feedbackConfig) {
            this.feedbackConfig = Preconditions.checkNotNull(feedbackConfig);
            return this;
        }

        public Builder setApplicationComponent(StorageComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
