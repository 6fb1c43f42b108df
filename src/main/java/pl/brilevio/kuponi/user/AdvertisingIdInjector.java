/*
 * Sets the store on an AdvertisingIdJobIntentService by writing its package-private field
 * directly.
 */
package pl.brilevio.kuponi.user;

import pl.brilevio.kuponi.prefs.app.AdvertisingIdPrefs;

public final class AdvertisingIdInjector {

    public static void injectStore(AdvertisingIdJobIntentService service, AdvertisingIdPrefs store) {
        service.advertisingIdStore = store;
    }
}
