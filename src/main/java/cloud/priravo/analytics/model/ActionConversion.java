/*
 * Records that a presented action was used, holding the action id, a conversion type, a
 * millisecond timestamp and an optional location, with Gson names for upload and Parcelable
 * support so it can travel inside an Intent or Bundle.
 */
package cloud.priravo.analytics.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActionConversion implements Parcelable {

    @Expose
    @SerializedName("location")
    private String location;

    /**
     * The id of the target action
     */
    @Expose
    @SerializedName("action")
    private String action;

    /**
     * The time when the action has been used / consumed, defaults to the creation time
     */
    @Expose
    @SerializedName("dt")
    private long timestamp;

    /**
     * Final, so the conversion type is fixed by whichever constructor builds the object and has no
     * setter.
     */
    @Expose
    @SerializedName("type")
    private final int type;

    /**
     * @return id of the target action
     */
    public String getAction() {
        return action;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * The timestamp starts as the current wall-clock time in milliseconds and can be replaced
     * later through setTimestamp; location starts null.
     */
    public ActionConversion(String action, int type) {
        this.action = action;
        this.type = type;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (action, timestamp, type,
     * location); changing one order without the other scrambles the values.
     */
    protected ActionConversion(Parcel in) {
        action = in.readString();
        timestamp = in.readLong();
        type = in.readInt();
        location = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeLong(timestamp);
        dest.writeInt(type);
        dest.writeString(location);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    public static final Creator<ActionConversion> CREATOR = new Creator<ActionConversion>() {
        @Override
        public ActionConversion createFromParcel(Parcel in) {
            return new ActionConversion(in);
        }

        @Override
        public ActionConversion[] newArray(int size) {
            return new ActionConversion[size];
        }
    };
}
