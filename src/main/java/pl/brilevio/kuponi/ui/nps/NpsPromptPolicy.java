/*
 * Decides whether to offer the survey. It shows only before NPS is sent, outside the feedback
 * snooze, after at least 3 sessions since the update, and for ratings of 2 or more.
 */
package pl.brilevio.kuponi.ui.nps;

import pl.brilevio.kuponi.prefs.app.SessionPrefs;

public class NpsPromptPolicy {

    private final SessionPrefs settings;

    public NpsPromptPolicy(SessionPrefs settings) {
        this.settings = settings;
    }

    public boolean shouldShowPrompt(int rating) {
        int sessionsSinceUpdate = settings.getSessionsSinceUpdate();
        return !settings.isNpsSent()
                && !isSnoozed()
                && sessionsSinceUpdate >= 3
                && rating >= 2;
    }

    // Snoozed while feedback was sent within the last 5 sessions.
    private boolean isSnoozed() {
        // With 12 sessions, feedback sent at session 8 snoozes because 8 > 7, but feedback sent at
        // session 7 does not.
        int sessions = settings.getNumberOfSessions();
        if (settings.isFeedbackSent()) {
            int numOfSessionsWhenFeedbackSent = settings.getNumOfSessionsWhenFeedbackSent();
            return numOfSessionsWhenFeedbackSent > sessions - 5;
        }
        return false;
    }
}
