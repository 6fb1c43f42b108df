package pl.brilevio.kuponi.testing;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a JobIntentService's queued work as the host would: Robolectric only records the job, so
 * the service named by the pending job is created and handed the work.
 */
public final class Jobs {

    private Jobs() {
    }

    public static void runPending(int jobId) throws Exception {
        JobScheduler scheduler = (JobScheduler) RuntimeEnvironment.getApplication()
                .getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo job = shadowOf(scheduler).getPendingJob(jobId);
        assertNotNull("job " + jobId + " was not enqueued", job);
        scheduler.cancel(jobId);
        Class<? extends Service> type =
                Class.forName(job.getService().getClassName()).asSubclass(Service.class);
        Service service = Robolectric.buildService(type).create().get();
        Method work = type.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent());
    }
}
