/*
 * Rebuilds a beacon event from its JSON payload and hands it to the core. The constructor fills
 * core and gson through the component holder, so that holder must be set up before any job is
 * built.
 */
package cloud.priravo.job.handlers;

import cloud.priravo.di.ComponentHolder;
import cloud.priravo.job.JobHandler;
import cloud.priravo.sdk.ProxiCore;
import cloud.priravo.sdk.resolver.BeaconEvent;

import com.google.gson.Gson;

public class BeaconEventJob implements JobHandler {

    ProxiCore core;

    Gson gson;

    public BeaconEventJob() {
        ComponentHolder.requireInstance().inject(this);
    }

    @Override
    public void execute(String data) {
        BeaconEvent beaconEvent = gson.fromJson(data, BeaconEvent.class);
        if (beaconEvent != null) {
            core.handleBeaconEvent(beaconEvent);
        }
    }
}
