/*
 * Typed getters and setters that each pass straight through to the wrapped PrefsStore, plus list
 * storage as a JSON string through Gson.
 */
package pl.brilevio.kuponi.prefs;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Here goes basic logic of accessing and storing to SharedPreferences, so that subclasses can have
 * a DRY experience.
 */
public abstract class BasePrefs {

  private PrefsStore store;

  public PrefsStore getStore() {
    return store;
  }

  public BasePrefs(PrefsStore store) {
    this.store = store;
  }

  public int getInt(String name, int defValue) {
    return getStore().getInt(name, defValue);
  }

  public void putInt(String name, int value) {
    getStore().putInt(name, value);
  }

  public String getString(String name, String defValue) {
    return getStore().getString(name, defValue);
  }

  public void putString(String name, String value) {
    getStore().putString(name, value);
  }

  public <T> List<T> getList(String name, Type type) {
    // A missing key gives null rather than an empty list, so callers must check.
    String listString = getString(name, null);
    if (listString == null) return null;
    Gson gson = new Gson();
    // The type must carry the element type, such as one from a Gson TypeToken, since with the bare
    // List class Gson builds generic maps and numbers instead of the element class.
    return gson.fromJson(listString, type);
  }

  public void putList(String name, List<?> list) {
    Gson gson = new Gson();
    String listString = gson.toJson(list);
    putString(name, listString);
  }

  public boolean getBoolean(String name, boolean defValue) {
    return getStore().getBoolean(name, defValue);
  }

  public void putBoolean(String name, boolean value) {
    getStore().putBoolean(name, value);
  }

  public long getLong(String name, long defValue) {
    return getStore().getLong(name, defValue);
  }

  public void putLong(String name, long value) {
    getStore().putLong(name, value);
  }

  public void remove(String name) {
    getStore().remove(name);
  }
}
