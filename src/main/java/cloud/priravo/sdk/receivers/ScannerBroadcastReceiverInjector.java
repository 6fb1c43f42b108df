package cloud.priravo.sdk.receivers;

import cloud.priravo.sdk.ProxiCore;

/**
 * Sets the injected members of {@link ScannerBroadcastReceiver}.
 */
public final class ScannerBroadcastReceiverInjector {

    public static void injectCore(ScannerBroadcastReceiver target, ProxiCore core) {
        target.core = core;
    }
}
