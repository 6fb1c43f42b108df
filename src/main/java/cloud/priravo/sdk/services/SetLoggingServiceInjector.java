/*
 * Sets the sdk field that SetLoggingService passes the logging flag to.
 */
package cloud.priravo.sdk.services;

import cloud.priravo.sdk.ProxiCore;

public final class SetLoggingServiceInjector {
    public static void injectSdk(final SetLoggingService target, final ProxiCore sdk) {
        target.sdk = sdk;
    }
}
