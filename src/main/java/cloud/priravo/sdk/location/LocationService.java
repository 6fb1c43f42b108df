/*
 * Keeps the newest location handed in. On request it compares that location with each provider's
 * last known location and returns the newest. It turns that location into a geohash at the
 * precision taken from the settings. The encoder halves the longitude and latitude ranges in turn
 * and packs every five halvings into one base-32 character.
 */
package cloud.priravo.sdk.location;

import android.location.Location;
import android.location.LocationManager;

import cloud.priravo.sdk.settings.SettingsManager;

/**
 * The device's latest known location, and its geohash for the analytics records.
 */
public class LocationService {

    private static final String BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz";

    private final LocationManager locationManager;
    private final SettingsManager settingsManager;
    private volatile Location lastLocation;

    public LocationService(LocationManager locationManager, SettingsManager settingsManager) {
        this.locationManager = locationManager;
        this.settingsManager = settingsManager;
    }

    public LocationManager getLocationManager() {
        return locationManager;
    }

    public void onLocation(Location location) {
        // An older location than the kept one is ignored, and one with an equal time replaces it.
        if (location != null && (lastLocation == null || location.getTime() >= lastLocation.getTime())) {
            lastLocation = location;
        }
    }

    /**
     * The newest fix this service was given or the system knows; null without one or without
     * location permission.
     */
    public Location getLastLocation() {
        Location best = lastLocation;
        if (locationManager != null) {
            try {
                for (String provider : locationManager.getProviders(false)) {
                    Location location = locationManager.getLastKnownLocation(provider);
                    // A provider's location wins only when it is strictly newer, so at equal times
                    // the location handed in is kept.
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
            } catch (SecurityException e) {
                // no location permission: only the fixes handed in remain
            }
        }
        return best;
    }

    /**
     * Null when no location is known.
     */
    public String getGeohash() {
        Location location = getLastLocation();
        if (location == null) {
            return null;
        }
        return encodeGeohash(location.getLatitude(), location.getLongitude(),
                settingsManager.getSettings().getGeohashPrecision());
    }

    static String encodeGeohash(double latitude, double longitude, int precision) {
        double[] latitudeRange = {-90.0, 90.0};
        double[] longitudeRange = {-180.0, 180.0};
        StringBuilder geohash = new StringBuilder(precision);
        // Geohash bits start with longitude and then alternate with latitude.
        boolean evenBit = true;
        int bit = 0;
        int index = 0;
        // A precision of 0 returns an empty string, and each character consumes five halvings.
        while (geohash.length() < precision) {
            double[] range = evenBit ? longitudeRange : latitudeRange;
            double value = evenBit ? longitude : latitude;
            double middle = (range[0] + range[1]) / 2;
            // A value on the midpoint goes to the upper half. For example, latitude 0 and
            // longitude 0 give the bits 1,1,0,0,0, which is index 24, so the first character is
            // 's'.
            if (value >= middle) {
                index = index * 2 + 1;
                range[0] = middle;
            } else {
                index = index * 2;
                range[1] = middle;
            }
            evenBit = !evenBit;
            // Five bits fill one character, after which the index restarts for the next one.
            if (++bit == 5) {
                geohash.append(BASE32.charAt(index));
                bit = 0;
                index = 0;
            }
        }
        return geohash.toString();
    }
}
