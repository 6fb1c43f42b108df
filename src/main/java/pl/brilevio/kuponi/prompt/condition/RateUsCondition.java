/*
 * Decides whether the rate-us prompt may show, based on the session count since update and on
 * whether feedback was already sent.
 */
package pl.brilevio.kuponi.prompt.condition;

import pl.brilevio.kuponi.settings.RateAppSettingsProvider;
import pl.brilevio.kuponi.prefs.app.SessionPrefs;

public class RateUsCondition implements ShowCondition {

    private final SessionPrefs sessionPrefs;
    private final RateAppSettingsProvider settings;

    public RateUsCondition(SessionPrefs sessionTracker, RateAppSettingsProvider settings) {
        this.sessionPrefs = sessionTracker;
        this.settings = settings;
    }

    @Override
    public boolean isSatisfied() {
        int sessions = sessionPrefs.getSessionsSinceUpdate();
        int modulo = settings.getSessionsModulo();
        // With modulo 10 and exact sessions {3}, sessions 3 and 20 pass while 7 fails. Once
        // feedback has been sent, every case fails.
        return !sessionPrefs.isFeedbackSent() && (isAtRatingStep(sessions) || sessions % modulo == 0);
    }

    private boolean isAtRatingStep(int sessions) {
        return settings.getExactSessions().contains(sessions);
    }
}
