package pl.brilevio.kuponi.di.factory;

import pl.brilevio.kuponi.preferences.session.SessionPreferences;
import pl.brilevio.kuponi.rating.preferences.RateUsPreferences;
import pl.brilevio.kuponi.rating.presenter.ConditionedBackgroundProvider;
import pl.brilevio.kuponi.rating.presenter.RateUsPresenter;
import pl.brilevio.kuponi.rating.state.RateUsState;
import pl.brilevio.kuponi.settings.RateInAppSettings;
import pl.brilevio.kuponi.ui.rate.dialog.RateUsDialogFragment;

/**
 * Rate-us chain. State and preferences feed ConditionedBackgroundProvider, which feeds
 * RateUsPresenter.
 */
public class RateUsModule2 {
    RateUsState createRateUsState() {
        return new RateUsState();
    }

    /**
     * Combines session preferences with in-app rating settings.
     */
    RateUsPreferences createRateUsPreferences(SessionPreferences sessionPreferences, RateInAppSettings rateInAppSettings) {
        return new RateUsPreferences(sessionPreferences, rateInAppSettings);
    }

    ConditionedBackgroundProvider<RateUsDialogFragment> createRateUsController(RateUsState state, RateUsPreferences rateUsPreferences) {
        // The constructor takes preferences before state, the reverse of this method's parameters.
        // Keep that order when editing.
        return new ConditionedBackgroundProvider<>(rateUsPreferences, state);
    }

    RateUsPresenter createRateUsPresenter(ConditionedBackgroundProvider<RateUsDialogFragment> fragmentProvider) {
        return new RateUsPresenter(fragmentProvider);
    }
}
