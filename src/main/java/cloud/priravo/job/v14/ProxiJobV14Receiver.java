/*
 * Turns an alarm broadcast back into a job. It reads the tag and data extras written by the alarm
 * scheduler and runs the factory's handler synchronously inside onReceive.
 */
package cloud.priravo.job.v14;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cloud.priravo.job.JobFactory;
import cloud.priravo.job.JobHandler;

/**
 * Receives the broadcasts used for job scheduling and runs the matching job.
 */
public class ProxiJobV14Receiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String tag = intent.getStringExtra("TAG");
            String data = intent.getStringExtra("DATA");
            // A missing or unknown tag ends the broadcast without running any work.
            if (tag != null) {
                JobHandler job = JobFactory.create(tag);
                if (job != null) {
                    job.execute(data);
                }
            }
        }
    }
}
