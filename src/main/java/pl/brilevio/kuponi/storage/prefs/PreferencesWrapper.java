package pl.brilevio.kuponi.storage.prefs;

import android.content.SharedPreferences;

/**
 * Reads and writes single values of one preferences file.
 */
public class PreferencesWrapper {

    private final SharedPreferences preferences;

    public PreferencesWrapper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
