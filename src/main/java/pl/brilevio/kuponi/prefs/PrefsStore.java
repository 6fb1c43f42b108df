/*
 * Reads and writes single typed preference values through whatever SharedPreferences the provider
 * returns for the stored context. Every write takes a fresh editor, changes one key and calls
 * apply, so the new value is visible to reads at once while the disk write happens in the
 * background.
 */
package pl.brilevio.kuponi.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

  private Context context;
  private PrefsProvider provider;

  public PrefsProvider getProvider() {
    return provider;
  }

  public PrefsStore(Context context, PrefsProvider provider) {
    this.context = context;
    this.provider = provider;
  }

  public int getInt(String name, int defValue) {
    return getProvider().getPreferences(context).getInt(name, defValue);
  }

  public void putInt(String name, int value) {
    SharedPreferences.Editor editor = getProvider().getEditor(context);
    editor.putInt(name, value);
    // Each put is its own edit, so related keys written by consecutive calls are not saved as one
    // unit.
    editor.apply();
  }

  public String getString(String name, String defValue) {
    return getProvider().getPreferences(context).getString(name, defValue);
  }

  public void putString(String name, String value) {
    SharedPreferences.Editor editor = getProvider().getEditor(context);
    editor.putString(name, value);
    editor.apply();
  }

  public boolean getBoolean(String name, boolean defValue) {
    return getProvider().getPreferences(context).getBoolean(name, defValue);
  }

  public void putBoolean(String name, boolean value) {
    SharedPreferences.Editor editor = getProvider().getEditor(context);
    editor.putBoolean(name, value);
    editor.apply();
  }

  public long getLong(String name, long defValue) {
    // Reading a key stored with another type throws ClassCastException, so each name must keep one
    // type.
    return getProvider().getPreferences(context).getLong(name, defValue);
  }

  public void putLong(String name, long value) {
    SharedPreferences.Editor editor = getProvider().getEditor(context);
    editor.putLong(name, value);
    editor.apply();
  }

  public void remove(String name) {
    SharedPreferences.Editor editor = getProvider().getEditor(context);
    editor.remove(name);
    editor.apply();
  }
}
