/*
 * Schedules jobs through the platform JobScheduler, targeting the job service that runs them. Job
 * ids are hashes of the tag plus optional data: one id per tag for repeating jobs, one per
 * tag-data pair for one-shot jobs. Scheduling an existing id replaces that job. Only one-shot jobs
 * carry data and are persisted across reboots.
 */
package cloud.priravo.job.v23;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;

import cloud.priravo.job.JobScheduler2;

public class JobInfoScheduler implements JobScheduler2 {

    private final Context context;
    private final JobScheduler jobScheduler;

    public JobInfoScheduler(Context context) {
        this.context = context.getApplicationContext();
        this.jobScheduler = this.context.getSystemService(JobScheduler.class);
    }

    @Override
    public void scheduleWithData(String tag, long delay, String data) {
        PersistableBundle extras = new PersistableBundle();
        extras.putString("TAG", tag);
        extras.putString("DATA", data);

        JobInfo.Builder builder = new JobInfo.Builder(
                jobId(tag, data),
                new ComponentName(context, ProxiJobV23Service.class)
        );
        // Minimum latency sets only the earliest start; the system may run the job later.
        builder.setMinimumLatency(delay);
        builder.setPersisted(true);
        builder.setExtras(extras);

        jobScheduler.schedule(builder.build());
    }

    @Override
    public void schedule(String tag, long delay) {
        // only add the job when it is not pending yet
        if (!isJobPending(jobId(tag, null))) {
            // The pending check uses the null-data id, the one scheduleRepeating assigns, so an
            // existing repeating job keeps its timing.
            scheduleRepeating(tag, delay);
        }
    }

    @Override
    public void scheduleRepeating(String tag, long period) {
        // For example, a 10-minute period is raised to 15 minutes with a 5-minute flex, while a
        // 2-hour period stays at 2 hours with a 12-minute flex.
        long p = clampPeriod(period);
        long delay = computeFlex(p);

        JobInfo.Builder builder = new JobInfo.Builder(
                jobId(tag, null),
                new ComponentName(context, ProxiJobV23Service.class)
        );
        PersistableBundle extras = new PersistableBundle();
        extras.putString("TAG", tag);
        builder.setExtras(extras);
        // The two-argument setPeriodic exists only from N on, so older versions run without the
        // flex.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            builder.setPeriodic(p);
        } else {
            // flex can be smaller than period but not smaller than 5min
            builder.setPeriodic(p, delay);
        }

        jobScheduler.schedule(builder.build());
    }

    private int jobId(String tag, String data) {
        return data != null ? tag.concat(data).hashCode() : tag.hashCode();
    }

    private boolean isJobPending(int id) {
        // getPendingJob exists only from N on; older versions scan the full pending list for the
        // id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return jobScheduler.getPendingJob(id) != null;
        } else {
            for (JobInfo ji : jobScheduler.getAllPendingJobs()) {
                if (ji.getId() == id) {
                    return true;
                }
            }
            return false;
        }
    }

    private long computeFlex(long period) {
        long delay = (long) ((double) period * 0.1);
        return delay < 5 * 60 * 1000 ? 5 * 60 * 1000 : delay;
    }

    private long clampPeriod(long period) {
        return period < 15 * 60 * 1000 ? 15 * 60 * 1000 : period;
    }

}
