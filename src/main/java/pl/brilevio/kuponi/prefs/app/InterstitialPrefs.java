/*
 * Read-modify-write counter kept in one int preference, starting from 0 when unset.
 */
package pl.brilevio.kuponi.prefs.app;

import pl.brilevio.kuponi.prefs.BasePrefs;
import pl.brilevio.kuponi.prefs.PrefsStore;

/**
 * Stores how many times an interstitial ad display was triggered.
 */
public class InterstitialPrefs extends BasePrefs {

  public InterstitialPrefs(PrefsStore prefsStore) {
    super(prefsStore);
  }

  public void incrementTriggerCount() {
    int previousValue = getTriggerCount();
    int newValue = previousValue + 1;
    putInt("interstitial_ad_trigger_count", newValue);
  }

  public void decrementTriggerCount() {
    int previousValue = getTriggerCount();
    int newValue = previousValue - 1;
    // Nothing stops the count going below zero: decrementing from an unset value stores -1.
    putInt("interstitial_ad_trigger_count", newValue);
  }

  public int getTriggerCount() {
    return getInt("interstitial_ad_trigger_count", 0);
  }
}
