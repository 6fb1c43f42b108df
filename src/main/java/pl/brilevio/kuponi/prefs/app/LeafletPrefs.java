/*
 * Remembers the page reached in only the most recently viewed leaflet; saving another leaflet
 * replaces it.
 */
package pl.brilevio.kuponi.prefs.app;

import pl.brilevio.kuponi.prefs.BasePrefs;
import pl.brilevio.kuponi.prefs.PrefsStore;

public class LeafletPrefs extends BasePrefs {

  public LeafletPrefs(PrefsStore prefsStore) {
    super(prefsStore);
  }

  public void setLastSeenLeaflet(long id, int page) {
    putLong("last_seen_leaflet_long_id", id);
    putInt("last_seen_leaflet_page", page);
  }

  public int getLastSeenLeafletPage(long id) {
    long lastSeenId = getLong("last_seen_leaflet_long_id", -1L);
    // Any other id gives 0: after saving leaflet 42 at page 3, asking for 42 returns 3 and asking
    // for 7 returns 0.
    if (id == lastSeenId) {
      return getInt("last_seen_leaflet_page", 0);
    }
    return 0;
  }
}
