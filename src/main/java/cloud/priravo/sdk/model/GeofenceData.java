/*
 * Holds one geofence as Gson reads it from the layout: an id, a centre in degrees, and a radius in
 * metres that LocationDispatcher compares with each location's distance.
 */
package cloud.priravo.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A circular region of the layout: centre and radius in metres.
 */
public class GeofenceData {

    @Expose
    @SerializedName("id")
    private String geofenceId;

    @Expose
    @SerializedName("latitude")
    private double latitude;

    @Expose
    @SerializedName("longitude")
    private double longitude;

    @Expose
    @SerializedName("radius")
    private float radius;

    /**
     * The dispatcher stores this id in its inside set, and BeaconId uses it as the geofence's key.
     */
    public String getGeofenceId() {
        return geofenceId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }
}
