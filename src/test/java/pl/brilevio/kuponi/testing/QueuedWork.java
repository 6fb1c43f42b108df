package pl.brilevio.kuponi.testing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the work queued for JobIntentServices, which Robolectric's job scheduler only records, so
 * that a test can run it in order, each piece in a service created for it, as the host would.
 */
@Implements(JobIntentService.class)
public class QueuedWork {
    private static final List<Object[]> work = new ArrayList<>();

    @Implementation
    protected static void enqueueWork(Context context, ComponentName component, int jobId, Intent intent) {
        work.add(new Object[]{component, intent});
    }

    public static void clear() {
        work.clear();
    }

    /** How much work waits for that service, or for any service when it is null. */
    public static int count(Class<?> service) {
        int count = 0;
        for (Object[] next : work) {
            count += matches(next, service) ? 1 : 0;
        }
        return count;
    }

    /** Runs the first work queued for that service (any service when null); false when none waits. */
    public static boolean runNext(Class<?> service) {
        for (Iterator<Object[]> queue = work.iterator(); queue.hasNext(); ) {
            Object[] next = queue.next();
            if (matches(next, service)) {
                queue.remove();
                run((ComponentName) next[0], (Intent) next[1]);
                return true;
            }
        }
        return false;
    }

    private static boolean matches(Object[] work, Class<?> service) {
        return service == null || ((ComponentName) work[0]).getClassName().equals(service.getName());
    }

    private static void run(ComponentName component, Intent intent) {
        try {
            Class<? extends JobIntentService> type =
                    Class.forName(component.getClassName()).asSubclass(JobIntentService.class);
            JobIntentService service = Robolectric.buildService(type).create().get();
            Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            onHandleWork.setAccessible(true);
            onHandleWork.invoke(service, intent);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
