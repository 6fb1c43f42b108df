/*
 * Stores the consent answer, a one-way choice-made flag and two timestamps in the preference
 * store, with the timestamps read back as null when unset.
 */
package pl.brilevio.kuponi.prefs;

import pl.brilevio.kuponi.ui.gdpr.ConsentCheck;

public class GdprPrefs extends BasePrefs implements ConsentCheck {

  public GdprPrefs(PrefsStore prefsStore) {
    super(prefsStore);
  }

  @Override
  public boolean isGdprAccepted() {
    return getBoolean("gdprAccepted", false);
  }

  public void setGdprAccepted(boolean gdprAccepted) {
    putBoolean("gdprAccepted", gdprAccepted);
  }

  public boolean isGdprUserChoiceWasMade() {
    return getBoolean("gdprUserChoiceWasMade", false);
  }

  public void markGdprUserChoiceMade() {
    // No method here clears this flag, so once set it stays true.
    putBoolean("gdprUserChoiceWasMade", true);
  }


  public void setGdprUserChoiceMadeTimestamp(long value) {
    putLong("gdprUserChoiceMadeTimestamp", value);
  }

  public Long getGdprUserChoiceMadeTimestamp() {
    return getTimestamp("gdprUserChoiceMadeTimestamp");
  }


  public void setGdprPromptSeenTimestamp(long value) {
    putLong("gdprPromptSeenTimestamp", value);
  }


  public Long getGdprPromptSeenTimestamp() {
    return getTimestamp("gdprPromptSeenTimestamp");
  }


  /**
   * Returns the stored timestamp, or null when none was stored.
   */
  private Long getTimestamp(String name) {
    long timeMillis = getLong(name, 0);
    // Zero and negative values both read as null: a stored 0 or -5 gives null and 1500 gives 1500,
    // so storing 0 through a setter effectively clears it.
    return timeMillis > 0 ? timeMillis : null;
  }

}
