/*
 * Takes the location that a location-manager broadcast carries and, when there is one, injects the
 * SDK core and passes the location to it.
 */
package cloud.priravo.sdk.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import cloud.priravo.di.ComponentHolder;
import cloud.priravo.sdk.ProxiCore;

/**
 * Receives the location updates LocationUpdater asked for and hands each fix to the SDK.
 */
public class GeofenceReceiver extends BroadcastReceiver {

    ProxiCore core;

    @Override
    public void onReceive(Context context, Intent intent) {
        Location location = intent.getParcelableExtra(LocationManager.KEY_LOCATION_CHANGED);
        if (location != null) {
            // Injection happens only once a location is present, so broadcasts without one never
            // touch the component holder.
            ComponentHolder.requireInstance().inject(this);
            core.onLocationChanged(location);
        }
    }
}
