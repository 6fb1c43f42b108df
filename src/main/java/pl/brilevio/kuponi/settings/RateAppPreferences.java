/*
 * Stores the rate-app prompt settings through BasePrefs under two keys: an int "sessionsModulo"
 * and an Integer list "exactSessions". The clear methods remove a key so that readers fall back to
 * their defaults.
 */
package pl.brilevio.kuponi.settings;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import pl.brilevio.kuponi.prefs.BasePrefs;
import pl.brilevio.kuponi.prefs.PrefsStore;

public class RateAppPreferences extends BasePrefs {

    public RateAppPreferences(PrefsStore prefs) {
        super(prefs);
    }

    int getSessionsModulo(int defaultValue) {
        return getInt("sessionsModulo", defaultValue);
    }

    void setSessionsModulo(int sessionsModulo) {
        putInt("sessionsModulo", sessionsModulo);
    }

    List<Integer> getExactSessions() {
        // The anonymous TypeToken subclass captures the generic List<Integer> type at runtime,
        // which a plain List.class could not express, and hands it to getList.
        Type type = new TypeToken<List<Integer>>() {
        }.getType();
        return getList("exactSessions", type);
    }

    void setExactSessions(List<Integer> sessions) {
        putList("exactSessions", sessions);
    }

    public void clearExactSessions() {
        remove("exactSessions");
    }

    public void clearSessionsModulo() {
        remove("sessionsModulo");
    }
}
