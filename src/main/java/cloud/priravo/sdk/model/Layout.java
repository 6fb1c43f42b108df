package cloud.priravo.sdk.model;

import cloud.priravo.sdk.action.Action;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The backend's layout: which WiFi networks and geofences to watch, and which action fires for
 * which beacon, network or geofence key (see {@link BeaconId#getKey()}).
 */
public class Layout {

    @Expose
    @SerializedName("ssids")
    private HashSet<String> ssids;

    @Expose
    @SerializedName("geofences")
    private List<GeofenceData> geofences;

    @Expose
    @SerializedName("actions")
    private List<LayoutAction> actions;

    public HashSet<String> getSsids() {
        return ssids == null ? new HashSet<String>() : ssids;
    }

    public List<GeofenceData> getGeofences() {
        return geofences == null ? new ArrayList<GeofenceData>() : geofences;
    }

    public List<LayoutAction> getActions() {
        return actions == null ? new ArrayList<LayoutAction>() : actions;
    }

    /**
     * One action of the layout, fired by any of its keys with the given trigger (an EventType
     * value) and shown delay milliseconds after the event.
     */
    public static class LayoutAction {

        @Expose
        @SerializedName("beacons")
        private List<String> beacons;

        @Expose
        @SerializedName("trigger")
        private int trigger;

        @Expose
        @SerializedName("delay")
        private long delay;

        @Expose
        @SerializedName("content")
        private Action content;

        public List<String> getBeacons() {
            return beacons == null ? new ArrayList<String>() : beacons;
        }

        public int getTrigger() {
            return trigger;
        }

        public long getDelay() {
            return delay;
        }

        public Action getContent() {
            return content;
        }
    }
}
