/*
 * A coupon item carrying a URI on top of the coupon date fields, mapped under the JSON key uri by
 * Gson and LoganSquare, and parcelable through its CREATOR.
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

import pl.brilevio.kuponi.data.model.item.Item;

@Getter
@Setter
@NoArgsConstructor
@JsonObject
public class DirectCouponItem extends BaseCouponItem {

    @SerializedName("uri")
    @JsonField(name = "uri")
    String uri;

    /**
     * Returns 1, the type BrandItemsConverter maps to DirectCouponItem.
     */
    @Override
    @Item.ItemType
    public int getType() {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * uri goes after all superclass fields; the Parcel constructor reads it last, after super(in).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.uri);
    }

    protected DirectCouponItem(Parcel in) {
        super(in);
        this.uri = in.readString();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<DirectCouponItem> CREATOR = new Parcelable.Creator<DirectCouponItem>() {
        @Override
        public DirectCouponItem createFromParcel(Parcel source) {
            return new DirectCouponItem(source);
        }

        @Override
        public DirectCouponItem[] newArray(int size) {
            return new DirectCouponItem[size];
        }
    };

}
