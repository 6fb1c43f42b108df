/*
 * Reads the battery charge as a percentage, plus a charging flag, from the sticky battery
 * broadcast, and throws a checked exception when that data is missing.
 */
package cloud.priravo.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BatteryUtils {

    public static BatteryLevel getBatteryStatus(Context context) throws BatteryStatusException {
        Context applicationContext = context.getApplicationContext();
        // Registering a null receiver subscribes to nothing and only returns the last sticky
        // battery intent, or null if there is none.
        Intent batteryStatus = applicationContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if(batteryStatus==null) {
            throw new BatteryStatusException();
        }
        int level = batteryStatus.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, -1);
        int status = batteryStatus.getIntExtra(android.os.BatteryManager.EXTRA_STATUS, -1);
        // Any missing extra makes the reading unusable, so this throws instead of computing with
        // -1.
        if (level==-1 || scale==-1 || status==-1) {
            throw new BatteryStatusException();
        }

        boolean isCharging = status == android.os.BatteryManager.BATTERY_STATUS_CHARGING ||
                status == android.os.BatteryManager.BATTERY_STATUS_FULL;
        // The percentage is level over scale times 100; level 45 with scale 50 gives 90.0. A full
        // battery also counts as charging.
        return new BatteryLevel(level/(float)scale*100f, isCharging);
    }

    public static class BatteryStatusException extends Exception {

    }

    public static class BatteryLevel {

        private float level = 0f;
        private boolean charging = false;

        public BatteryLevel(float level, boolean charging) {
            this.level=level;
            this.charging=charging;
        }

        public float getLevel() {
            return level;
        }
    }
}
