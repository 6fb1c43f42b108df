/*
 * One detected beacon or geofence entry or exit, built from a scanner event for storage and
 * upload. fromScanEvent maps the entry flag to an EventType value, chooses the payload id with the
 * same precedence as BeaconAction, and copies RSSI, event time, geohash, pairing id and hardware
 * address. equals and hashCode cover trigger, pid, timestamp, rssi, geohash and pairingId, leaving
 * out the database id and the MAC.
 */
package cloud.priravo.analytics.model;

import cloud.priravo.sdk.scanner.EventType;
import cloud.priravo.sdk.scanner.ScanEvent;
import cloud.priravo.utils.ObjectUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeaconScan {

    /**
     * Local row id without Gson annotations; excluded from equals and hashCode.
     */
    private long databaseId;

    /**
     * The type of scan event, see {@link EventType}
     */
    @Expose
    @SerializedName("trigger")
    private int trigger;

    /**
     * The payload id of the detected scan
     */
    @Expose
    @SerializedName("pid")
    private String pid;

    /**
     * Timestamp of detection
     */
    @Expose
    @SerializedName("dt")
    private long timestamp;

    /**
     * If known the geohash of the location where this event occurred
     */
    @Expose
    @SerializedName("location")
    private String geohash;

    /**
     * if available the MAC Address of the android BLE Client
     */
    @Expose
    @SerializedName("mac")
    private String mac;

    /**
     * The RSSI of the beacon during the scan
     */
    @Expose
    @SerializedName("rssi")
    private int rssi;

    /**
     * The pairing id of the scan event, if any
     */
    @Expose
    @SerializedName("pairingId")
    private String pairingId;

    public long getDatabaseId() {
        return databaseId;
    }

    public void setDatabaseId(long databaseId) {
        this.databaseId = databaseId;
    }

    public int getTrigger() {
        return trigger;
    }

    public void setTrigger(int trigger) {
        this.trigger = trigger;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getGeohash() {
        return geohash;
    }

    public void setGeohash(String geohash) {
        this.geohash = geohash;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getPairingId() {
        return pairingId;
    }

    public void setPairingId(String pairingId) {
        this.pairingId = pairingId;
    }

    public static BeaconScan fromScanEvent(ScanEvent scanEvent) {
        BeaconScan beaconScan = new BeaconScan();
        // The event is reduced to two cases: isEntry true stores EventType.ENTRY's value, anything
        // else EXIT's, and that int is what gets stored and serialized as trigger.
        EventType eventType = scanEvent.isEntry() ? EventType.ENTRY : EventType.EXIT;
        beaconScan.setTrigger(eventType.getValue());
        // Unlike BeaconAction.fromBeaconEvent there is no null check on the beacon id, so the
        // event must carry one. An extra ID wins, then the plain pid when there is no geofence
        // data, else the geofence id.
        if (scanEvent.getBeaconId().getExtraID() != null) {
            beaconScan.setPid(scanEvent.getBeaconId().getExtraID());
        } else if(scanEvent.getBeaconId().getGeofenceData() == null) {
            beaconScan.setPid(scanEvent.getBeaconId().getPid());
        } else {
            beaconScan.setPid(scanEvent.getBeaconId().getGeofenceData().getGeofenceId());
        }
        // Only the initial RSSI reading of the event is kept.
        beaconScan.setRssi(scanEvent.getInitialRssi());
        beaconScan.setTimestamp(scanEvent.getEventTime());
        beaconScan.setGeohash(scanEvent.getGeohash());
        beaconScan.setPairingId(scanEvent.getPairingId());
        beaconScan.setMac(scanEvent.getHardwareAdress());

        return beaconScan;
    }

    /**
     * mac is not compared, so two scans differing only in hardware address count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BeaconScan that = (BeaconScan) o;

        if (trigger != that.trigger) return false;
        if (timestamp != that.timestamp) return false;
        if (rssi != that.rssi) return false;
        if (!ObjectUtils.equal(geohash, that.geohash)) return false;
        if (!ObjectUtils.equal(pairingId, that.pairingId)) return false;
        return pid != null ? pid.equals(that.pid) : that.pid == null;
    }

    @Override
    public int hashCode() {
        // Combines the same fields equals compares, so equal scans hash alike; the timestamp is
        // folded by XOR of its 32-bit halves.
        int result = trigger;
        result = 31 * result + (pid != null ? pid.hashCode() : 0);
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + rssi;
        result = 31 * result + (geohash != null ? geohash.hashCode() : 0);
        result = 31 * result + (pairingId != null ? pairingId.hashCode() : 0);
        return result;
    }
}
