/*
 * Schedules the repeating new-content check each time any broadcast arrives, whatever its action,
 * by delegating to StartNewBrandsContentServiceReceiver.
 */
package pl.brilevio.kuponi.notifications.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScheduleStartServiceBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        StartNewBrandsContentServiceReceiver.scheduleRepeatingCheck(context);
    }
}
