/*
 * Ignores its data and asks the core to update settings; core comes from the component holder when
 * the job is constructed.
 */
package cloud.priravo.job.handlers;

import cloud.priravo.di.ComponentHolder;
import cloud.priravo.job.JobHandler;
import cloud.priravo.sdk.ProxiCore;

public class SettingsUpdateJob implements JobHandler {
    ProxiCore core;

    public SettingsUpdateJob() {
        ComponentHolder.requireInstance().inject(this);
    }

    @Override
    public void execute(String data) {
        core.updateSettings();
    }
}
