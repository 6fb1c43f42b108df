/*
 * Registers passive-provider location updates for a broadcast PendingIntent aimed at
 * GeofenceReceiver, and removes them again. start first checks for a location manager and the
 * location permission and returns false when either is missing or registration throws. stop
 * removes the registration made for the same intent.
 */
package cloud.priravo.sdk.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;

import cloud.priravo.sdk.SdkLogger;
import cloud.priravo.sdk.internal.BluetoothHandlerHolder;

/**
 * Asks for passive location updates, delivered to GeofenceReceiver also while the host
 * application is not running.
 */
public class LocationUpdater {

    private final Context context;
    private final LocationService locationService;
    private final BluetoothHandlerHolder permissions;

    public LocationUpdater(Context context, LocationService locationService, BluetoothHandlerHolder permissions) {
        this.context = context.getApplicationContext();
        this.locationService = locationService;
        this.permissions = permissions;
    }

    /**
     * Returns false when there is no location permission or no location manager.
     */
    public boolean start(long minTimeMillis, float minDistanceMeters) {
        LocationManager locationManager = locationService.getLocationManager();
        if (locationManager == null || !permissions.hasLocationPermission()) {
            return false;
        }
        try {
            // The passive provider only receives locations that other requests produce, so this
            // causes no location work of its own.
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, minTimeMillis,
                    minDistanceMeters, pendingIntent());
            return true;
        } catch (SecurityException | IllegalArgumentException e) {
            SdkLogger.logger.error("Location updates not available", e);
            return false;
        }
    }

    public void stop() {
        LocationManager locationManager = locationService.getLocationManager();
        if (locationManager != null) {
            locationManager.removeUpdates(pendingIntent());
        }
    }

    /**
     * start and stop build identical intents with request code 0, so the system treats them as the
     * same PendingIntent and removeUpdates finds what start registered.
     */
    private PendingIntent pendingIntent() {
        Intent intent = new Intent(context, GeofenceReceiver.class);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12 a PendingIntent must declare its mutability; it is mutable because
            // the location manager adds the location as an extra when it fires.
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }
}
