/*
 * Decides geofence entries and exits from incoming locations. setGeofences stores the list as JSON
 * in the preferences and calls start. start stops the location updates when the stored list is
 * empty, and otherwise starts them with the settings' minimum time and distance. onLocationChanged
 * compares each location with every stored geofence and with the stored set of geofence ids the
 * device was inside, writes the new set back and reports each change to the listener as a scan
 * event. The stored state is read and written under the instance lock, and the listener is called
 * after the lock is released.
 */
package cloud.priravo.sdk.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import cloud.priravo.sdk.model.BeaconId;
import cloud.priravo.sdk.model.GeofenceData;
import cloud.priravo.sdk.scanner.ScanEvent;
import cloud.priravo.sdk.settings.Settings;
import cloud.priravo.sdk.settings.SettingsManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Tracks the layout's geofences: each location fix inside a geofence's radius enters it, the
 * first fix outside exits it. The geofences and the ones the device is in are kept in the
 * preferences, so transitions carry over a restart.
 */
public class LocationDispatcher {

    /**
     * Preference key for the geofence list, stored as JSON.
     */
    static final String KEY_GEOFENCES = "geofences";
    /**
     * Preference key for the JSON set of geofence ids the device was last found inside.
     */
    static final String KEY_INSIDE = "insideGeofences";

    public interface Listener {
        void onScanEvent(ScanEvent scanEvent);
    }

    private final Context context;
    private final SettingsManager settingsManager;
    private final SharedPreferences preferences;
    private final Gson gson;
    private final LocationUpdater locationUpdater;
    private Listener listener;

    public LocationDispatcher(Context context, SettingsManager settingsManager, SharedPreferences preferences,
                              Gson gson, LocationUpdater locationUpdater) {
        this.context = context.getApplicationContext();
        this.settingsManager = settingsManager;
        this.preferences = preferences;
        this.gson = gson;
        this.locationUpdater = locationUpdater;
    }

    public synchronized void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the watched geofences and starts or stops the location updates accordingly.
     */
    public synchronized void setGeofences(List<GeofenceData> geofences) {
        // The list is stored before start() because start reads it back from the preferences to
        // decide whether updates are needed, so an empty list stops them.
        preferences.edit().putString(KEY_GEOFENCES, gson.toJson(geofences)).apply();
        start();
    }

    public synchronized void start() {
        if (getGeofences().isEmpty()) {
            locationUpdater.stop();
        } else {
            Settings settings = settingsManager.getSettings();
            locationUpdater.start(settings.getLocationMinTime(), settings.getLocationMinDistance());
        }
    }

    public void onLocationChanged(Location location, long now) {
        List<ScanEvent> events = new ArrayList<>();
        Listener current;
        synchronized (this) {
            current = listener;
            // The previous set comes from the preferences rather than memory, so the first
            // location after a restart is compared with the state from before it.
            HashSet<String> inside = getInside();
            HashSet<String> nowInside = new HashSet<>();
            float[] distance = new float[1];
            for (GeofenceData geofence : getGeofences()) {
                Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                        geofence.getLatitude(), geofence.getLongitude(), distance);
                // A location exactly on the radius counts as inside: with radius 100, a location
                // 100 m from the centre is inside and one at 100.5 m is outside.
                boolean isInside = distance[0] <= geofence.getRadius();
                if (isInside) {
                    nowInside.add(geofence.getGeofenceId());
                }
                // Only a change gives an event: entering gives an entry, leaving gives an exit,
                // and staying in or staying out gives nothing.
                if (isInside != inside.contains(geofence.getGeofenceId())) {
                    events.add(new ScanEvent(BeaconId.forGeofence(geofence), isInside, now, 0, null, null));
                }
            }
            // The set is rebuilt from the current list only, so the id of a geofence removed from
            // the list drops out without an exit event.
            preferences.edit().putString(KEY_INSIDE, gson.toJson(nowInside)).apply();
        }
        // The listener was captured under the lock, but it runs without holding the dispatcher's
        // lock.
        if (current != null) {
            for (ScanEvent event : events) {
                current.onScanEvent(event);
            }
        }
    }

    private List<GeofenceData> getGeofences() {
        List<GeofenceData> geofences = gson.fromJson(preferences.getString(KEY_GEOFENCES, null),
                new TypeToken<List<GeofenceData>>() { }.getType());
        // Gson returns null for a missing preference, so no stored list reads as an empty one.
        return geofences == null ? new ArrayList<GeofenceData>() : geofences;
    }

    private HashSet<String> getInside() {
        HashSet<String> inside = gson.fromJson(preferences.getString(KEY_INSIDE, null),
                new TypeToken<HashSet<String>>() { }.getType());
        return inside == null ? new HashSet<String>() : inside;
    }
}
