/*
 * Schedules jobs as AlarmManager broadcasts to the receiver that runs them. Each PendingIntent
 * carries the tag and optional data as extras. Its request code is hashed from those values, so
 * the same tag and data map to the same PendingIntent, and registering it again replaces the
 * earlier alarm. schedule starts a repeating alarm only when none exists for the tag;
 * scheduleRepeating always registers it again.
 */
package cloud.priravo.job.v14;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.AlarmManagerCompat;

import cloud.priravo.job.JobScheduler2;

public class AlarmJobScheduler implements JobScheduler2 {

    private final Context context;
    private final AlarmManager alarmManager;

    public AlarmJobScheduler(Context context) {
        this.context = context.getApplicationContext();
        this.alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
    }

    @Override
    public void scheduleWithData(String tag, long delay, String data) {
        // Fires once at an exact time on the elapsed-realtime clock, so wall-clock changes don't
        // shift it, and it wakes the device.
        AlarmManagerCompat.setExact(
                alarmManager,
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + delay,
                createPendingIntent(tag, data)
        );
    }

    @Override
    public void schedule(String tag, long delay) {
        // only schedule when no alarm is registered yet
        Intent intent = new Intent(context, ProxiJobV14Receiver.class);
        intent.putExtra("TAG", tag);
        // The lookup uses the null-data request code, the one scheduleRepeating registers, so an
        // existing repeating alarm keeps its timing.
        if (!isScheduled(requestCode(tag, null), intent)) {
            scheduleRepeating(tag, delay);
        }
    }

    @Override
    public void scheduleRepeating(String tag, long period) {
        // For example, a 10-minute period is raised to 15 minutes, while the first run waits
        // computeFlex of the raw period: 10% is 1 minute, floored to 5.
        long p = clampPeriod(period);
        long delay = computeFlex(period);

        alarmManager.setInexactRepeating(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + delay,
                p,
                createPendingIntent(tag, null)
        );
    }

    private PendingIntent createPendingIntent(String tag, String data) {
        Intent intent = new Intent(context, ProxiJobV14Receiver.class);
        intent.putExtra("TAG", tag);
        intent.putExtra("DATA", data);
        // With flags 0, an existing PendingIntent with the same request code and intent is
        // returned as it is, including its original extras.
        return PendingIntent.getBroadcast(context, requestCode(tag, data), intent, 0);
    }

    private int requestCode(String tag, String data) {
        return data != null ? tag.concat(data).hashCode() : tag.hashCode();
    }

    private boolean isScheduled(int id, Intent intent) {
        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_NO_CREATE) != null;
    }

    private long computeFlex(long period) {
        // Takes ten percent of the period with a five-minute floor; a 2-hour period gives 12
        // minutes.
        long delay = (long) ((double) period * 0.1);
        return delay < 5 * 60 * 1000 ? 5 * 60 * 1000 : delay;
    }

    private long clampPeriod(long period) {
        return period < 15 * 60 * 1000 ? 15 * 60 * 1000 : period;
    }
}
