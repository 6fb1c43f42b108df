package cloud.priravo.sdk.action;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

/**
 * Content the layout attaches to a beacon, WiFi network or geofence. The JSON field "type" names
 * the concrete class (see ActionSerializer).
 */
public abstract class Action {

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * The id of the action.
     */
    @Expose
    @SerializedName("eid")
    private UUID uuid;

    /**
     * The id of this use of the action in the layout; conversions are counted per instance.
     */
    @Expose
    @SerializedName("uuid")
    private String instanceUuid;

    @Expose
    @SerializedName("subject")
    private String subject;

    @Expose
    @SerializedName("body")
    private String body;

    public UUID getUuid() {
        return uuid;
    }

    public String getInstanceUuid() {
        return instanceUuid;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }
}
