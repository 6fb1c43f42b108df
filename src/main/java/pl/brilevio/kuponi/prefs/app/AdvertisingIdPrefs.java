/*
 * Stores the advertising id as a string preference and serves it through the AdvertisingIdProvider
 * interface.
 */
package pl.brilevio.kuponi.prefs.app;

import pl.brilevio.kuponi.prefs.BasePrefs;
import pl.brilevio.kuponi.prefs.PrefsStore;

import pl.brilevio.adserver.adservercommunication.communication.headers.provider.AdvertisingIdProvider;

public class AdvertisingIdPrefs extends BasePrefs implements AdvertisingIdProvider {

  public AdvertisingIdPrefs(PrefsStore prefsStore) {
    super(prefsStore);
  }

  public void setAdvertisingId(String advertisingId) {
    putString("advertisingId", advertisingId);
  }

  @Override
  public String getAdvertisingId() {
    // Null until setAdvertisingId has stored a value.
    return getString("advertisingId", null);
  }
}
