/*
 * Static entry point that gets a ProxiInitializer from the given ProxiModule, which builds a new
 * one from the application, advertising-id prefs and consent check on each call.
 */
package pl.brilevio.kuponi.ui.proxi;

import android.app.Application;

import pl.brilevio.kuponi.prefs.app.AdvertisingIdPrefs;
import pl.brilevio.kuponi.ui.gdpr.ConsentCheck;

public final class ProxiInitializerFactory {

  /**
   * Calls the module directly, without a null check.
   */
  public static ProxiInitializer proxyProvideInitializer(
      ProxiModule instance,
      Application application,
      AdvertisingIdPrefs advertisingIdPrefs,
      ConsentCheck consentCheck) {
    return instance.provideInitializer(application, advertisingIdPrefs, consentCheck);
  }
}
