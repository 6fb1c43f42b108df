package pl.brilevio.kuponi.storage;

import pl.brilevio.kuponi.prefs.app.PremiumPrefs;
import pl.brilevio.kuponi.storage.prefs.PreferencesWrapper;

/**
 * Tells whether the user has premium, which hides the ads. Read on every call, so a purchase
 * counts at once.
 */
public class ConnectivityChecker {

    static final String KEY_PREMIUM = "premium";

    private final PremiumPrefs premiumPrefs;
    private final PreferencesWrapper preferences;

    public ConnectivityChecker(PremiumPrefs premiumPrefs, PreferencesWrapper preferences) {
        this.premiumPrefs = premiumPrefs;
        this.preferences = preferences;
    }

    public boolean isActive() {
        return premiumPrefs.isOldPremiumEnabled() || preferences.getBoolean(KEY_PREMIUM, false);
    }
}
