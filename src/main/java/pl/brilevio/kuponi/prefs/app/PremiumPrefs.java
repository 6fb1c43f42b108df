/*
 * Single boolean preference for the old premium state, false until set.
 */
package pl.brilevio.kuponi.prefs.app;

import pl.brilevio.kuponi.prefs.BasePrefs;
import pl.brilevio.kuponi.prefs.PrefsStore;

public class PremiumPrefs extends BasePrefs {

  public PremiumPrefs(PrefsStore prefsStore) {
    super(prefsStore);
  }

  public boolean isOldPremiumEnabled() {
    return getBoolean("isOldPremiumEnabled", false);
  }

  public void setOldPremiumEnabled(boolean enabled) {
    putBoolean("isOldPremiumEnabled", enabled);
  }
}
