/*
 * One-way flag recording that default values have been applied; it starts false and no method here
 * sets it back.
 */
package pl.brilevio.kuponi.prefs.app;

import pl.brilevio.kuponi.prefs.BasePrefs;
import pl.brilevio.kuponi.prefs.PrefsStore;

public class DefaultsPrefs extends BasePrefs {

    public DefaultsPrefs(PrefsStore prefsStore) {
        super(prefsStore);
    }

    public void markDefaultValuesApplied() {
        putBoolean("default_values_applied", true);
    }

    public boolean areDefaultValuesApplied() {
        return getBoolean("default_values_applied", false);
    }

}
