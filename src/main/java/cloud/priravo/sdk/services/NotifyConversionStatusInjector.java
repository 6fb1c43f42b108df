/*
 * Sets the sdk field that NotifyConversionStatusService uses to report each queued conversion.
 */
package cloud.priravo.sdk.services;

import cloud.priravo.sdk.ProxiCore;

public final class NotifyConversionStatusInjector {
    public static void injectSdk(final NotifyConversionStatusService target, final ProxiCore sdk) {
        target.sdk = sdk;
    }
}
