/*
 * Redeem result holding only a uri, built by RedeemResultConverter with Gson for type 1. It also
 * supports LoganSquare and Parcelable.
 */
package pl.brilevio.kuponi.data.model.redeem.specific;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
public class RedirectRedeemResult implements Parcelable,RedeemResult {

    @SerializedName("uri")
    @JsonField(name = "uri")
    String uri;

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
        // uri is the only Parcel value, and the Parcel constructor reads it back from the same
        // slot.
        dest.writeString(this.uri);
    }

    public RedirectRedeemResult() {
    }

    protected RedirectRedeemResult(Parcel in) {
        this.uri = in.readString();
    }

    /**
     * Rebuilds results from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<RedirectRedeemResult> CREATOR = new Parcelable.Creator<RedirectRedeemResult>() {
        @Override
        public RedirectRedeemResult createFromParcel(Parcel source) {
            return new RedirectRedeemResult(source);
        }

        @Override
        public RedirectRedeemResult[] newArray(int size) {
            return new RedirectRedeemResult[size];
        }
    };
}
