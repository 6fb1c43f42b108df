/*
 * Holds a single text value under the JSON key text for both Gson and LoganSquare, and can be
 * written to and rebuilt from an Android Parcel.
 */
package pl.brilevio.kuponi.data.model.item.properties;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@JsonObject
public class RedeemButton implements Parcelable {

    @SerializedName("text")
    @JsonField(name = "text")
    String text;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only text; the Parcel constructor reads that one string back, so adding a field means
     * changing both in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
    }

    protected RedeemButton(Parcel in) {
        this.text = in.readString();
    }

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
