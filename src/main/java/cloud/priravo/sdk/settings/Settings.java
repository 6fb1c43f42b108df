/*
 * Plain holder of the backend's SDK settings with read-only getters. Gson fills the fields by
 * their serialized names, and since the initialisers run when the object is constructed, each
 * field missing from the JSON keeps the value written here. SettingsManager reads and writes this
 * object to its settings file.
 */
package cloud.priravo.sdk.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The SDK settings the backend hands out. Times are in milliseconds; a field the backend leaves
 * out keeps its default.
 */
public class Settings {

    /**
     * 6 * 60 * 60 * 1000L = 21,600,000 ms, six hours.
     */
    @Expose
    @SerializedName("layoutUpdateInterval")
    private long layoutUpdateInterval = 6 * 60 * 60 * 1000L;

    /**
     * 86,400,000 ms, 24 hours.
     */
    @Expose
    @SerializedName("settingsUpdateInterval")
    private long settingsUpdateInterval = 24 * 60 * 60 * 1000L;

    /**
     * 1,800,000 ms, 30 minutes.
     */
    @Expose
    @SerializedName("historyUploadInterval")
    private long historyUploadInterval = 30 * 60 * 1000L;

    /**
     * A beacon not seen for this long has been left.
     */
    @Expose
    @SerializedName("exitTimeout")
    private long exitTimeout = 60 * 1000L;

    /**
     * 20,000 ms, 20 seconds.
     */
    @Expose
    @SerializedName("backgroundScanTime")
    private long backgroundScanTime = 20 * 1000L;

    /**
     * 120,000 ms, two minutes.
     */
    @Expose
    @SerializedName("backgroundWaitTime")
    private long backgroundWaitTime = 2 * 60 * 1000L;

    @Expose
    @SerializedName("wifiScanInterval")
    private long wifiScanInterval = 60 * 1000L;

    @Expose
    @SerializedName("wifiExitTimeout")
    private long wifiExitTimeout = 1000000L;

    /**
     * A percentage, not a time; as a float it can also take a fractional value such as 12.5.
     */
    @Expose
    @SerializedName("wifiMinBatteryPercent")
    private float wifiMinBatteryPercent = 15f;

    @Expose
    @SerializedName("locationMinTime")
    private long locationMinTime = 60 * 1000L;

    /**
     * A distance, not a time, so the class's millisecond rule does not apply to it.
     */
    @Expose
    @SerializedName("locationMinDistance")
    private float locationMinDistance = 100f;

    /**
     * A count rather than a time; 8 unless the backend sends another value.
     */
    @Expose
    @SerializedName("geohashPrecision")
    private int geohashPrecision = 8;

    public long getLayoutUpdateInterval() {
        return layoutUpdateInterval;
    }

    public long getSettingsUpdateInterval() {
        return settingsUpdateInterval;
    }

    public long getHistoryUploadInterval() {
        return historyUploadInterval;
    }

    public long getExitTimeout() {
        return exitTimeout;
    }

    public long getBackgroundScanTime() {
        return backgroundScanTime;
    }

    public long getBackgroundWaitTime() {
        return backgroundWaitTime;
    }

    public long getWifiScanInterval() {
        return wifiScanInterval;
    }

    public long getWifiExitTimeout() {
        return wifiExitTimeout;
    }

    public float getWifiMinBatteryPercent() {
        return wifiMinBatteryPercent;
    }

    public long getLocationMinTime() {
        return locationMinTime;
    }

    public float getLocationMinDistance() {
        return locationMinDistance;
    }

    public int getGeohashPrecision() {
        return geohashPrecision;
    }
}
