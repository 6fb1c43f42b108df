/*
 * Sets the sdk field of the background-host service, the object its onHandleWork calls into.
 */
package cloud.priravo.sdk.services;

import cloud.priravo.sdk.ProxiCore;

public final class HostBackgroundServiceInjector {
  public static void injectSdk(final HostApplicationInBackgroundService target, final ProxiCore sdk) {
    target.sdk = sdk;
  }
}
