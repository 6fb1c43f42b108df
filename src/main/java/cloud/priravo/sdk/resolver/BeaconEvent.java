package cloud.priravo.sdk.resolver;

import cloud.priravo.sdk.action.Action;
import cloud.priravo.sdk.model.BeaconId;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An action resolved for a scan event, to be presented at presentationTime. It travels as JSON
 * through the PRESENT_BEACON_EVENT_JOB when the action is delayed.
 */
public class BeaconEvent {

    @Expose
    @SerializedName("action")
    private Action action;

    @Expose
    @SerializedName("beaconId")
    private BeaconId beaconId;

    @Expose
    @SerializedName("trigger")
    private int trigger;

    @Expose
    @SerializedName("location")
    private String geohash;

    @Expose
    @SerializedName("presentationTime")
    private long presentationTime;

    public BeaconEvent(Action action, BeaconId beaconId, int trigger, String geohash,
                       long presentationTime) {
        this.action = action;
        this.beaconId = beaconId;
        this.trigger = trigger;
        this.geohash = geohash;
        this.presentationTime = presentationTime;
    }

    public Action getAction() {
        return action;
    }

    /**
     * Null when the event did not come from a beacon, network or geofence.
     */
    public BeaconId getBeaconId() {
        return beaconId;
    }

    public int getTrigger() {
        return trigger;
    }

    public String getGeohash() {
        return geohash;
    }

    public long getPresentationTime() {
        return presentationTime;
    }

    public void setPresentationTime(long presentationTime) {
        this.presentationTime = presentationTime;
    }
}
