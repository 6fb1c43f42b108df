package cloud.priravo.job.handlers;

import cloud.priravo.sdk.ProxiCore;

/**
 * Sets the injected members of {@link ScannerMessageJob}.
 */
public final class ScannerMessageJobInjector {

    /**
     * Assigns the package-private core field that execute relies on.
     */
    public static void injectCore(ScannerMessageJob target, ProxiCore core) {
        target.core = core;
    }
}
