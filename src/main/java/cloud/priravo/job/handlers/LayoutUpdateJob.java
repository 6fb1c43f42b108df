/*
 * Ignores its data and triggers a layout update on the core injected at construction time.
 */
package cloud.priravo.job.handlers;

import cloud.priravo.di.ComponentHolder;
import cloud.priravo.job.JobHandler;
import cloud.priravo.sdk.ProxiCore;

public class LayoutUpdateJob implements JobHandler {
    ProxiCore core;

    public LayoutUpdateJob() {
        ComponentHolder.requireInstance().inject(this);
    }

    @Override
    public void execute(String data) {
        core.updateLayout();
    }
}
