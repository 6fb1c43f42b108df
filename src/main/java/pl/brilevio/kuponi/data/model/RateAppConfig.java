/*
 * Holds the settings read from JSON under "exactSessions" and "sessionsModulo". Either may be
 * null. It carries them across a Parcel with a marker byte for the nullable Integer. The fields
 * are set by the JSON mapper, the two-argument constructor or the Parcel constructor, since there
 * are no setters.
 */
package pl.brilevio.kuponi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonObject
public class RateAppConfig implements Parcelable {

    /**
     * Null means the key was absent or its value was not an array. Elements may themselves be null
     * after parsing.
     */
    @SerializedName("exactSessions")
    @JsonField(name = "exactSessions")
    List<Integer> exactSessions;

    public List<Integer> getExactSessions() {
        return exactSessions;
    }

    @SerializedName("sessionsModulo")
    @JsonField(name = "sessionsModulo")
    Integer sessionsModulo;

    public Integer getSessionsModulo() {
        return sessionsModulo;
    }

    public RateAppConfig() {
    }

    public RateAppConfig(List<Integer> exactSessions, Integer sessionsModulo) {
        this.exactSessions = exactSessions;
        this.sessionsModulo = sessionsModulo;
    }

    protected RateAppConfig(Parcel in) {
        // A leading byte of 0 marks a null sessionsModulo, and no int follows it. Any other byte
        // means an int follows. This must mirror writeToParcel exactly.
        if (in.readByte() == 0) {
            sessionsModulo = null;
        } else {
            sessionsModulo = in.readInt();
        }
        // readArrayList returns null when writeList was given a null list, so a missing
        // exactSessions survives the round trip.
        exactSessions = in.readArrayList(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null Integer cannot go through writeInt, so a presence byte comes first. Null writes
        // only 0x00, while 5 writes 0x01 and then 5.
        if (sessionsModulo == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(sessionsModulo);
        }
        dest.writeList(exactSessions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RateAppConfig> CREATOR = new Creator<RateAppConfig>() {
        @Override
        public RateAppConfig createFromParcel(Parcel in) {
            return new RateAppConfig(in);
        }

        @Override
        public RateAppConfig[] newArray(int size) {
            return new RateAppConfig[size];
        }
    };
}
