/*
 * Wraps a SharedPreferences so that callers read single booleans through it.
 */
package pl.brilevio.kuponi.storage.prefs;

import android.content.SharedPreferences;

/**
 * Reads single values of one preferences file.
 */
public class PreferencesWrapper {

    private final SharedPreferences preferences;

    public PreferencesWrapper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // A missing key returns defaultValue; a stored value of another type makes
        // SharedPreferences throw ClassCastException.
        return preferences.getBoolean(key, defaultValue);
    }
}
