package pl.brilevio.kuponi.storage;

import pl.brilevio.kuponi.prefs.app.PremiumPrefs;

/**
 * The user's premium state as the store last reported it; unpaid until a purchase is stored.
 */
public class PremiumStore {

    private final PremiumPrefs prefs;

    public PremiumStore(PremiumPrefs prefs) {
        this.prefs = prefs;
    }

    public boolean isPremium() {
        return prefs.isOldPremiumEnabled();
    }

    public void setPremium(boolean premium) {
        prefs.setOldPremiumEnabled(premium);
    }
}
