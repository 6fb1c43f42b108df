package cloud.priravo.sdk.location;

import cloud.priravo.sdk.ProxiCore;

/**
 * Sets the injected members of {@link GeofenceReceiver}.
 */
public final class GeofenceReceiverInjector {

    public static void injectCore(GeofenceReceiver target, ProxiCore core) {
        target.core = core;
    }
}
