/*
 * Counts app sessions and records feedback, NPS and update bookkeeping, with the session count
 * read as -1 before the first increment.
 */
package pl.brilevio.kuponi.prefs.app;

import pl.brilevio.kuponi.prefs.BasePrefs;
import pl.brilevio.kuponi.prefs.PrefsStore;

public class SessionPrefs extends BasePrefs {

  public SessionPrefs(PrefsStore prefsStore) {
    super(prefsStore);
  }

  public void incrementSessionCount() {
    // Unset reads as -1, so the first call stores 0 and the next stores 1.
    int sessions = getInt("numberOfSessions", -1);
    int incrementedSessions = sessions + 1;
    putInt("numberOfSessions", incrementedSessions);
  }

  public int getNumberOfSessions() {
    return getInt("numberOfSessions", -1);
  }

  public void markFeedbackSent() {
    setFeedbackSent(true);
  }

  public void setFeedbackSent(boolean isFeedbackSent) {
    putBoolean("feedbackSent", isFeedbackSent);
    // Only a true value records the current session count; setting false leaves the earlier
    // recorded count in place.
    if (isFeedbackSent) setNumOfSessionsWhenFeedbackSent(getNumberOfSessions());
  }

  public int getSessionsSinceUpdate() {
    // The update baseline defaults to 0, so with nothing stored the result is the raw count, -1
    // before any session.
    return getNumberOfSessions() - getNumberOfSessionsAtUpdate();
  }

  public boolean isFeedbackSent() {
    return getBoolean("feedbackSent", false);
  }


  private void setNumOfSessionsWhenFeedbackSent(int numOfSessionsWhenFeedbackSent) {
    putInt("numOfSessionsWhenFeedbackSent", numOfSessionsWhenFeedbackSent);
  }

  public int getNumOfSessionsWhenFeedbackSent() {
    return getInt("numOfSessionsWhenFeedbackSent", -1);
  }

  public void setNpsSent(boolean isNpsSent) {
    putBoolean("npsSent", isNpsSent);
  }

  public void markNpsSent() {
    setNpsSent(true);
  }

  public boolean isNpsSent() {
    return getBoolean("npsSent", false);
  }


  public void setCurrentVersion(int currentVersion) {
    putInt("currentVersion", currentVersion);
  }

  public int getCurrentVersion() {
    return getInt("currentVersion", 0);
  }

  public void setNumberOfSessionsAtUpdate(int numberOfSessionAtUpdatePrompt) {
    putInt("numberOfSessionsAtUpdate", numberOfSessionAtUpdatePrompt);
  }

  private int getNumberOfSessionsAtUpdate() {
    return getInt("numberOfSessionsAtUpdate", 0);
  }
}
