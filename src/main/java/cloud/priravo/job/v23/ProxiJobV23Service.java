/*
 * Runs a scheduled job when the system starts it, reading the tag and data from the extras set by
 * the job scheduler.
 */
package cloud.priravo.job.v23;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.PersistableBundle;

import cloud.priravo.job.JobFactory;
import cloud.priravo.job.JobHandler;

/**
 * Invoked by the system for scheduled tasks
 */
public class ProxiJobV23Service extends JobService {

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        PersistableBundle extras = jobParameters.getExtras();
        String tag = extras.getString("TAG");
        String data = extras.getString("DATA");
        if (tag != null) {
            JobHandler job = JobFactory.create(tag);
            if (job != null) {
                job.execute(data);
            }
        }
        // Returning false tells the system the work finished inside this call, so jobFinished is
        // never needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false asks the system not to reschedule a job that was stopped early.
        return false;
    }

}
