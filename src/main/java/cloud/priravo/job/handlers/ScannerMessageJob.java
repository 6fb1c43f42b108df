/*
 * Runs a scanner message execution whose number arrives as the job data string; null data does
 * nothing.
 */
package cloud.priravo.job.handlers;

import cloud.priravo.di.ComponentHolder;
import cloud.priravo.job.JobHandler;
import cloud.priravo.sdk.ProxiCore;
import cloud.priravo.sdk.SdkLogger;

public class ScannerMessageJob implements JobHandler {

    ProxiCore core;

    public ScannerMessageJob() {
        ComponentHolder.requireInstance().inject(this);
    }

    @Override
    public void execute(String data) {
        if (data != null) {
            // Non-numeric data throws NumberFormatException out of execute, since nothing here
            // catches it.
            int execution = Integer.parseInt(data);
            // Only codes 4 and 5 are forwarded; for example data "5" calls execute(5), while "3"
            // is only logged.
            switch (execution) {
                case 4:
                case 5:
                    core.scannerMessages().execute(execution);
                    break;
                default:
                    SdkLogger.logger.warn("unknown scheduled execution: " + execution);
            }
        }
    }
}
