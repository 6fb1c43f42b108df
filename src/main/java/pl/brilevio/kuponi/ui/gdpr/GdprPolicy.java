/*
 * Decides from the choices stored in GdprPrefs whether the consent screen must be shown.
 */
package pl.brilevio.kuponi.ui.gdpr;

import java.util.concurrent.TimeUnit;

import pl.brilevio.kuponi.prefs.GdprPrefs;

public class GdprPolicy {

    private static final long EXPIRY_MILLIS = TimeUnit.DAYS.toMillis(30);

    private final GdprPrefs settings;

    public GdprPolicy(GdprPrefs settings) {
        this.settings = settings;
    }

    public boolean needsConsent() {
        // True when no choice has been made yet, or when a decline is over 30 days old or has no
        // stored time; once accepted, it stays false. Example: declined 31 days ago gives true,
        // declined 29 days ago gives false.
        return !settings.isGdprUserChoiceWasMade()
                || isConsentStale();
    }

    private boolean isConsentStale() {
        return !settings.isGdprAccepted() && isExpired();
    }

    private boolean isExpired() {
        Long timestampMadeAt = settings.getGdprUserChoiceMadeTimestamp();
        return timestampMadeAt == null
                || timestampMadeAt + EXPIRY_MILLIS < System.currentTimeMillis();
    }

}
