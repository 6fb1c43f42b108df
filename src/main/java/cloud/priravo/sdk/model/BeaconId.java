package cloud.priravo.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What triggered a scan event: a BLE beacon (pid), a WiFi network (extra id = its SSID) or a
 * geofence. {@link #getKey()} gives the one id the layout uses for it, with the same precedence
 * as the analytics records: extra id, then the pid when there is no geofence, else the geofence id.
 */
public class BeaconId {

    /**
     * Proximity UUID as 32 lower-case hex digits, then major and minor as 5 digits each.
     */
    @Expose
    @SerializedName("pid")
    private String pid;

    @Expose
    @SerializedName("extraId")
    private String extraID;

    @Expose
    @SerializedName("geofence")
    private GeofenceData geofenceData;

    public BeaconId(String pid, String extraID, GeofenceData geofenceData) {
        this.pid = pid;
        this.extraID = extraID;
        this.geofenceData = geofenceData;
    }

    public static BeaconId forWiFi(String ssid) {
        return new BeaconId(null, ssid, null);
    }

    public static BeaconId forGeofence(GeofenceData geofenceData) {
        return new BeaconId(null, null, geofenceData);
    }

    public String getPid() {
        return pid;
    }

    public String getExtraID() {
        return extraID;
    }

    public GeofenceData getGeofenceData() {
        return geofenceData;
    }

    public String getKey() {
        if (extraID != null) {
            return extraID;
        }
        return geofenceData == null ? pid : geofenceData.getGeofenceId();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        String key = getKey();
        String otherKey = ((BeaconId) o).getKey();
        return key != null ? key.equals(otherKey) : otherKey == null;
    }

    @Override
    public int hashCode() {
        String key = getKey();
        return key != null ? key.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "BeaconId{" + getKey() + "}";
    }
}
