package pl.brilevio.kuponi.notifications.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import pl.brilevio.kuponi.notifications.NewBrandsContentCheckJobIntentService;

/**
 * Receiver which is responsible for starting new Offers Intent Service.
 * Can be triggered by event (as an implementation of BroadcastReceiver) or by regular check which is set in AlarmManager.
 */
public class StartNewBrandsContentServiceReceiver extends BroadcastReceiver {

    /**
     * 6 hours = 21,600,000 ms. This value is both the delay before the first check and the period
     * between checks.
     */
    public static final long REPEAT_INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(6);

    public static void scheduleRepeatingCheck(Context context) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, StartNewBrandsContentServiceReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT returns the same PendingIntent on every call.
        // Rescheduling therefore replaces the earlier alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        long currentTimeMillis = System.currentTimeMillis();
        long initialRepeatTimeMillis = currentTimeMillis + REPEAT_INTERVAL_MILLIS;
        // The schedule is inexact, so the system may shift each check to batch it with other
        // alarms. RTC_WAKEUP wakes the device.
        alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                initialRepeatTimeMillis,
                REPEAT_INTERVAL_MILLIS, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Hands the work to the job service. The empty intent carries no extras.
        NewBrandsContentCheckJobIntentService.enqueue(context, new Intent());
    }


}
