/*
 * One presentation of an action caused by a beacon or geofence event, ready for storage and
 * upload. fromBeaconEvent copies the action's ids, the presentation time, the trigger and the
 * geohash from the event and picks a payload id from its beacon id. equals and hashCode compare
 * the content fields while leaving out the local database id.
 */
package cloud.priravo.analytics.model;

import cloud.priravo.sdk.resolver.BeaconEvent;
import cloud.priravo.utils.ObjectUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeaconAction {

    private long databaseId;

    /**
     * The uuid of the action
     */
    @Expose
    @SerializedName("eid")
    private String actionId;

    /**
     * timestamp of actual presentation
     */
    @Expose
    @SerializedName("dt")
    private long timestamp;

    /**
     * The trigger type, see {@link cloud.priravo.sdk.scanner.EventType} for valid values
     */
    @Expose
    @SerializedName("trigger")
    private int trigger;

    /**
     * The payload id which triggered the action
     */
    @Expose
    @SerializedName("pid")
    private String pid;

    /**
     * If known the geohash of the location where this event occurred
     */
    @Expose
    @SerializedName("location")
    private String geohash;

    /**
     * The instance uuid of the action
     */
    @Expose
    @SerializedName("uuid")
    private String actionInstanceUuid;

    public long getDatabaseId() {
        return databaseId;
    }

    public void setDatabaseId(long databaseId) {
        this.databaseId = databaseId;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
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

    public String getGeohash() {
        return geohash;
    }

    public void setGeohash(String geohash) {
        this.geohash = geohash;
    }

    public String getActionInstanceUuid() {
        return actionInstanceUuid;
    }

    public void setActionInstanceUuid(String actionInstanceUuid) {
        this.actionInstanceUuid = actionInstanceUuid;
    }

    /**
     * Payload id precedence: an extra ID wins; otherwise the plain pid is used when there is no
     * geofence data, else the geofence id. A geofence event without an extra ID thus stores the
     * geofence id, and an event with no beacon id leaves pid null.
     */
    public static BeaconAction fromBeaconEvent(BeaconEvent beaconEvent) {
        BeaconAction beaconAction = new BeaconAction();
        beaconAction.setActionId(beaconEvent.getAction().getUuid().toString());
        beaconAction.setTimestamp(beaconEvent.getPresentationTime());
        beaconAction.setTrigger(beaconEvent.getTrigger());
        beaconAction.setGeohash(beaconEvent.getGeohash());
        beaconAction.setActionInstanceUuid(beaconEvent.getAction().getInstanceUuid());
        if (beaconEvent.getBeaconId() != null) {
            if (beaconEvent.getBeaconId().getExtraID() != null) {
                beaconAction.setPid(beaconEvent.getBeaconId().getExtraID());
            } else if(beaconEvent.getBeaconId().getGeofenceData() == null) {
                beaconAction.setPid(beaconEvent.getBeaconId().getPid());
            } else {
                beaconAction.setPid(beaconEvent.getBeaconId().getGeofenceData().getGeofenceId());
            }
        }

        return beaconAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BeaconAction that = (BeaconAction) o;

        // Cheap primitive comparisons run before the string comparisons.
        if (timestamp != that.timestamp) return false;
        if (trigger != that.trigger) return false;
        if (!actionId.equals(that.actionId)) return false;
        if (!actionInstanceUuid.equals(that.actionInstanceUuid)) return false;
        if (!ObjectUtils.equal(geohash, that.geohash)) return false;
        return pid != null ? pid.equals(that.pid) : that.pid == null;
    }

    /**
     * Combines the same six fields equals compares, so equal objects hash alike; the long
     * timestamp is folded by XOR of its high and low halves, e.g. 4294967297 (high 1, low 1) folds
     * to 0.
     */
    @Override
    public int hashCode() {
        int result = actionId.hashCode();
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + actionInstanceUuid.hashCode();
        result = 31 * result + trigger;
        result = 31 * result + (pid != null ? pid.hashCode() : 0);
        result = 31 * result + (geohash != null ? geohash.hashCode() : 0);
        return result;
    }
}
