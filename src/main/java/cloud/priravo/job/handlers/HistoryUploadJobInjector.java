package cloud.priravo.job.handlers;

import cloud.priravo.sdk.ProxiCore;

/**
 * Sets the injected members of {@link HistoryUploadJob}.
 */
public final class HistoryUploadJobInjector {

    /**
     * Assigns the package-private core field that execute relies on.
     */
    public static void injectCore(HistoryUploadJob target, ProxiCore core) {
        target.core = core;
    }
}
