package cloud.priravo.job.v14;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cloud.priravo.di.ComponentHolder;
import cloud.priravo.sdk.ProxiCore;

/**
 * After a reboot the alarms are gone: schedules the SDK's jobs again and restarts the scanner, if
 * the host has started the SDK.
 */
public class OnBootCompletedReceiver extends BroadcastReceiver {

    ProxiCore core;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            try {
                ComponentHolder.requireInstance().inject(this);
            } catch (IllegalStateException notStarted) {
                // The host has not started the SDK in this process (e.g. no consent yet): no jobs.
                return;
            }
            core.scheduleJobs();
            core.prepareScanner();
            core.startScanner();
        }
    }
}
