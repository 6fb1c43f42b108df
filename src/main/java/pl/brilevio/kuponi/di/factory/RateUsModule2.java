/*
 * Builds the rate-us prompt objects step by step. Each creator returns a new instance and none
 * caches, so any sharing is up to the caller.
 */
package pl.brilevio.kuponi.di.factory;

import pl.brilevio.kuponi.prefs.app.SessionPrefs;
import pl.brilevio.kuponi.prompt.chain.ConditionalDialogProvider;
import pl.brilevio.kuponi.prompt.chain.DialogChain;
import pl.brilevio.kuponi.prompt.condition.RateUsCondition;
import pl.brilevio.kuponi.prompt.dialog.RateUsDialogProvider;
import pl.brilevio.kuponi.settings.RateAppSettingsProvider;
import pl.brilevio.kuponi.ui.rate.dialog.RateUsDialogFragment;

/**
 * Rate-us chain. State and preferences feed ConditionalDialogProvider, which feeds
 * DialogChain.
 */
public class RateUsModule2 {
    RateUsDialogProvider createRateUsState() {
        return new RateUsDialogProvider();
    }

    RateUsCondition createRateUsPreferences(SessionPrefs sessionPreferences, RateAppSettingsProvider rateInAppSettings) {
        // Combines session preferences and rate-app settings into the RateUsCondition that is
        // later passed to createRateUsController.
        return new RateUsCondition(sessionPreferences, rateInAppSettings);
    }

    ConditionalDialogProvider<RateUsDialogFragment> createRateUsController(RateUsDialogProvider state, RateUsCondition rateUsPreferences) {
        // The constructor takes the condition first and the dialog provider second, which reverses
        // this method's parameter order. Keep that order when editing.
        return new ConditionalDialogProvider<RateUsDialogFragment>(rateUsPreferences, state);
    }

    DialogChain createRateUsPresenter(ConditionalDialogProvider<RateUsDialogFragment> fragmentProvider) {
        return new DialogChain(fragmentProvider);
    }
}
