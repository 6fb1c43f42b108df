package cloud.priravo.sdk.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Answers which runtime permissions the host application holds, for the scanner, the location
 * updates and the WiFi scans.
 */
public class BluetoothHandlerHolder {

    private final Context context;

    public BluetoothHandlerHolder(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Beacon scan results and location updates need either location permission.
     */
    public boolean hasLocationPermission() {
        return hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                || hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
