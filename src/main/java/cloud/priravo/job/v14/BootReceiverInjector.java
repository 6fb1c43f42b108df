package cloud.priravo.job.v14;

import cloud.priravo.sdk.ProxiCore;

/**
 * Sets the injected members of {@link OnBootCompletedReceiver}.
 */
public final class BootReceiverInjector {

    /**
     * Assigns the package-private core field of the boot receiver.
     */
    public static void injectCore(OnBootCompletedReceiver target, ProxiCore core) {
        target.core = core;
    }

}
