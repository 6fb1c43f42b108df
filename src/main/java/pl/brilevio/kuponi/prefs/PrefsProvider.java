/*
 * Supplies the preferences and editor that PrefsStore reads and writes through for a given
 * context.
 */
package pl.brilevio.kuponi.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public interface PrefsProvider {
  SharedPreferences getPreferences(Context context);
  SharedPreferences.Editor getEditor(Context context);
}
