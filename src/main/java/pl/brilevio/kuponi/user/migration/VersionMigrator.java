/*
 * On a version increase it saves the current session count as the count at update, clears the
 * feedback and NPS flags, then stores the new version. The session count is incremented afterwards
 * on every call, whether or not the version changed.
 */
package pl.brilevio.kuponi.user.migration;

import pl.brilevio.kuponi.prefs.app.SessionPrefs;
import pl.brilevio.kuponi.user.VersionProvider;

/**
 * Resets per-version session data when the app version grows and counts sessions.
 */
public class VersionMigrator {
    private final SessionPrefs settings;
    private final VersionProvider versionProvider;

    public VersionMigrator(SessionPrefs settings, VersionProvider versionProvider) {
        this.settings = settings;
        this.versionProvider = versionProvider;
    }

    public void migrate() {
        int currentVersion = settings.getCurrentVersion();
        int upcomingVersion = versionProvider.getVersion();
        // Strict comparison: the same or a lower version leaves the flags and the snapshot
        // untouched.
        if (upcomingVersion > currentVersion) {
            int numberOfSessions = settings.getNumberOfSessions();
            settings.setNumberOfSessionsAtUpdate(numberOfSessions);
            settings.setFeedbackSent(false);
            settings.setNpsSent(false);
            settings.setCurrentVersion(upcomingVersion);
        }
        settings.incrementSessionCount();
    }
}
