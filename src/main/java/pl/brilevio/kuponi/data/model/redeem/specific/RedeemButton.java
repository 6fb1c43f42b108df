/*
 * Button model with a label and a uri. Gson or LoganSquare maps it from the JSON keys text and
 * uri, and it passes between Android components as a Parcelable.
 */
package pl.brilevio.kuponi.data.model.redeem.specific;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
public class RedeemButton implements Parcelable {

    @SerializedName("text")
    @JsonField(name = "text")
    String text;

    @SerializedName("uri")
    @JsonField(name = "uri")
    String uri;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // text is written before uri, and the Parcel constructor reads them in this order, so both
        // must change together.
        dest.writeString(this.text);
        dest.writeString(this.uri);
    }

    public RedeemButton() {
    }

    protected RedeemButton(Parcel in) {
        this.text = in.readString();
        this.uri = in.readString();
    }

    /**
     * Parcel.readParcelable uses this creator, as StandardRedeemResult does, to rebuild buttons
     * and arrays of them.
     */
    public static final Parcelable.Creator<RedeemButton> CREATOR = new Parcelable.Creator<RedeemButton>() {
        @Override
        public RedeemButton createFromParcel(Parcel source) {
            return new RedeemButton(source);
        }

        @Override
        public RedeemButton[] newArray(int size) {
            return new RedeemButton[size];
        }
    };
}
