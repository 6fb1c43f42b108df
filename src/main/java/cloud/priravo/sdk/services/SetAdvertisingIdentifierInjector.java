/*
 * Sets the platform identifier on SetAdvertisingIdentifierService, the only object that service
 * writes the advertising identifier to.
 */
package cloud.priravo.sdk.services;

import cloud.priravo.sdk.internal.interfaces.PlatformIdentifier;

public final class SetAdvertisingIdentifierInjector {
    public static void injectPlatformIdentifier(final SetAdvertisingIdentifierService target, final PlatformIdentifier platformIdentifier) {
        target.platformIdentifier = platformIdentifier;
    }
}
