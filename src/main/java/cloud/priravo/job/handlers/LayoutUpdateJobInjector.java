package cloud.priravo.job.handlers;

import cloud.priravo.sdk.ProxiCore;

/**
 * Sets the injected members of {@link LayoutUpdateJob}.
 */
public final class LayoutUpdateJobInjector {

    /**
     * Assigns the package-private core field that execute relies on.
     */
    public static void injectCore(LayoutUpdateJob target, ProxiCore core) {
        target.core = core;
    }
}
