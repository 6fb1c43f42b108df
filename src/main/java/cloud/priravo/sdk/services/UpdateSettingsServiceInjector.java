/*
 * Sets the sdk field that UpdateSettingsService calls to update settings.
 */
package cloud.priravo.sdk.services;

import cloud.priravo.sdk.ProxiCore;

public final class UpdateSettingsServiceInjector {
  public static void injectSdk(final UpdateSettingsService target, final ProxiCore sdk) {
    target.sdk = sdk;
  }
}
