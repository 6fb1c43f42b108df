/*
 * A leaflet page holding an image and a click URL, mapped from JSON by both Gson and LoganSquare
 * under the same key names, and able to be written to and rebuilt from an Android Parcel.
 */
package pl.brilevio.kuponi.data.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import pl.brilevio.kuponi.data.model.Image;
import pl.brilevio.kuponi.ui.leaflet.pager.model.PagerItem;

@Getter
@Setter
@NoArgsConstructor
@JsonObject
public class LeafletPage implements PagerItem {

    @SerializedName("image")
    @JsonField(name = "image")
    Image image;

    @SerializedName("clickUrl")
    @JsonField(name = "clickUrl")
    String clickUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor: image first, then clickUrl.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.image, flags);
        dest.writeString(this.clickUrl);
    }

    /**
     * Reads back in the order writeToParcel wrote; Image's class loader lets readParcelable find
     * the Image creator.
     */
    protected LeafletPage(Parcel in) {
        this.image = in.readParcelable(Image.class.getClassLoader());
        this.clickUrl = in.readString();
    }

    public static final Parcelable.Creator<LeafletPage> CREATOR = new Parcelable.Creator<LeafletPage>() {
        @Override
        public LeafletPage createFromParcel(Parcel source) {
            return new LeafletPage(source);
        }

        @Override
        public LeafletPage[] newArray(int size) {
            return new LeafletPage[size];
        }
    };

}
