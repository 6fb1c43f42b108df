/*
 * Static setters that write the beacon event job's package-private core and gson fields, which
 * they can reach because they sit in the same package.
 */
package cloud.priravo.job.handlers;

import cloud.priravo.sdk.ProxiCore;

import com.google.gson.Gson;

/**
 * Sets the injected members of {@link BeaconEventJob}.
 */
public final class BeaconEventJobInjector {

    public static void injectCore(BeaconEventJob target, ProxiCore core) {
        target.core = core;
    }

    public static void injectGson(BeaconEventJob target, Gson gson) {
        target.gson = gson;
    }
}
