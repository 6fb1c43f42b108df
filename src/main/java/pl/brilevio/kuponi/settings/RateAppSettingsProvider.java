/*
 * Reads and writes the rate-app prompt settings, layering defaults over RateAppPreferences.
 * Readers get the stored exact sessions or the default list 4, 8, 12, 16, 24, 32, and the stored
 * modulo or 48. applyConfig writes a server config and clears each value that is missing or
 * invalid, so its default returns; a null config clears both.
 */
package pl.brilevio.kuponi.settings;

import java.util.Arrays;
import java.util.List;

import pl.brilevio.kuponi.data.model.RateAppConfig;

public class RateAppSettingsProvider {

    /**
     * Arrays.asList gives a fixed-size list shared by every caller. add or remove on it throws,
     * and set would change the default for everyone.
     */
    static final List<Integer> DEFAULT_EXACT_SESSIONS = Arrays.asList(4, 8, 12, 16, 24, 32);
    private final RateAppPreferences preferences;

    public RateAppSettingsProvider(RateAppPreferences preferences) {
        this.preferences = preferences;
    }

    public List<Integer> getExactSessions() {
        List<Integer> preferencesExactSessions = preferences.getExactSessions();
        if (preferencesExactSessions != null) {
            return preferencesExactSessions;
        } else {
            return DEFAULT_EXACT_SESSIONS;
        }
    }

    public int getSessionsModulo() {
        // 48 is returned whenever no modulo is stored, including after a clear.
        return preferences.getSessionsModulo(48);
    }

    public void applyConfig(RateAppConfig config) {
        if (config != null) {
            saveExactSessions(config.getExactSessions());
            saveSessionsModulo(config.getSessionsModulo());
        } else {
            preferences.clearExactSessions();
            preferences.clearSessionsModulo();
        }
    }

    /**
     * An empty list is not null, so it is stored as given. An empty config list therefore replaces
     * the defaults instead of restoring them.
     */
    private void saveExactSessions(List<Integer> exactSessions) {
        if (exactSessions != null) {
            preferences.setExactSessions(exactSessions);
        } else {
            preferences.clearExactSessions();
        }
    }

    private void saveSessionsModulo(Integer sessionsModulo) {
        // Zero and negative values count as absent. A config modulo of 0 clears the key, so
        // getSessionsModulo returns 48 again.
        if (sessionsModulo != null && sessionsModulo > 0) {
            preferences.setSessionsModulo(sessionsModulo);
        } else {
            preferences.clearSessionsModulo();
        }
    }
}
