/*
 * Maps a scheduling tag string to a newly built job handler. Both the alarm broadcast receiver and
 * the job service use it to turn a stored tag back into work.
 */
package cloud.priravo.job;

import cloud.priravo.job.handlers.BeaconEventJob;
import cloud.priravo.job.handlers.HistoryUploadJob;
import cloud.priravo.job.handlers.LayoutUpdateJob;
import cloud.priravo.job.handlers.ScannerMessageJob;
import cloud.priravo.job.handlers.SettingsUpdateJob;
import cloud.priravo.sdk.SdkLogger;

public final class JobFactory {

    public static JobHandler create(String tag) {
        // Switching on a null String throws NullPointerException, so callers must filter out null
        // tags before calling.
        switch (tag) {
            case "PRESENT_BEACON_EVENT_JOB":
                return new BeaconEventJob();
            case "UPDATE_LAYOUT_JOB":
                return new LayoutUpdateJob();
            case "UPDATE_SETTINGS_JOB":
                return new SettingsUpdateJob();
            case "UPLOAD_HISTORY_JOB":
                return new HistoryUploadJob();
            case "SEND_SCANNER_MESSAGE_JOB":
                return new ScannerMessageJob();
            default:
                // An unknown tag is logged and yields null; both callers check for null and skip
                // the run.
                SdkLogger.logger.warn("No job found for tag " + tag);
                return null;
        }
    }
}
