/*
 * Sets the sdk field of the foreground-host service, the object its onHandleWork calls into.
 */
package cloud.priravo.sdk.services;

import cloud.priravo.sdk.ProxiCore;

public final class HostForegroundServiceInjector {
  public static void injectSdk(final HostApplicationInForegroundService target, final ProxiCore sdk) {
    target.sdk = sdk;
  }
}
