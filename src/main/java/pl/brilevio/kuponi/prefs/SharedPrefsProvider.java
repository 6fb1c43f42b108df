/*
 * Opens one named private SharedPreferences file lazily and caches it, so later calls return the
 * same instance whatever context they pass.
 */
package pl.brilevio.kuponi.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsProvider implements PrefsProvider {

  private String name;
  private SharedPreferences prefs;

  public SharedPrefsProvider(String name) {
    this.name = name;
  }

  @Override
  public SharedPreferences getPreferences(Context context) {
    if (prefs == null) {
      // Uses the application context, so the cached object does not keep the caller's context.
      this.prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
    return this.prefs;
  }

  @Override
  public SharedPreferences.Editor getEditor(Context context) {
    return getPreferences(context).edit();
  }
}
