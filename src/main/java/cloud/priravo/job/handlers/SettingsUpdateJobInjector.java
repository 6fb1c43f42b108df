package cloud.priravo.job.handlers;

import cloud.priravo.sdk.ProxiCore;

/**
 * Sets the injected members of {@link SettingsUpdateJob}.
 */
public final class SettingsUpdateJobInjector {

    /**
     * Assigns the package-private core field that execute relies on.
     */
    public static void injectCore(SettingsUpdateJob target, ProxiCore core) {
        target.core = core;
    }
}
