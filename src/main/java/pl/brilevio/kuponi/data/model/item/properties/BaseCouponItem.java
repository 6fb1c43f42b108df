/*
 * Abstract base for coupon items, adding a start date, a nullable end date and end-date text to
 * BaseItem, with Gson and LoganSquare key names and Parcel support.
 */
package pl.brilevio.kuponi.data.model.item.properties;

import android.os.Parcel;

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
public abstract class BaseCouponItem extends BaseItem {

    @SerializedName("dateStart")
    @JsonField(name = "dateStart")
    long dateStart;

    @SerializedName("dateEnd")
    @JsonField(name = "dateEnd")
    Long dateEnd;

    @SerializedName("dateEndText")
    @JsonField(name = "dateEndText")
    String dateEndText;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Superclass fields are written first, and the Parcel constructor reads in the same order;
     * writeValue lets a null dateEnd survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.dateStart);
        dest.writeValue(this.dateEnd);
        dest.writeString(this.dateEndText);
    }

    protected BaseCouponItem(Parcel in) {
        super(in);
        this.dateStart = in.readLong();
        this.dateEnd = (Long) in.readValue(Long.class.getClassLoader());
        this.dateEndText = in.readString();
    }

}
