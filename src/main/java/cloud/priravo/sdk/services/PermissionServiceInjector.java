/*
 * Sets the sdk field that PermissionService uses to start and stop the scanner.
 */
package cloud.priravo.sdk.services;

import cloud.priravo.sdk.ProxiCore;

public final class PermissionServiceInjector {
  public static void injectSdk(final PermissionService target, final ProxiCore sdk) {
    target.sdk = sdk;
  }
}
