/*
 * Coupon item model of type 0 that extends BaseCouponItem with a description, restrictions text, a
 * redeem button and a brand id. Each field carries matching Gson and LoganSquare names, so either
 * library maps the same JSON keys. The class is also Parcelable: writeToParcel and the Parcel
 * constructor both handle the parent's fields first and then these four in one fixed order.
 */
package pl.brilevio.kuponi.data.model.item.properties;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import pl.brilevio.kuponi.data.model.item.Item;

@JsonObject
public class StandardCouponItem extends BaseCouponItem {

    /**
     * Fixed type code 0, constrained by the Item.ItemType annotation.
     */
    @Item.ItemType
    @Override
    public int getType() {
        return 0;
    }

    @SerializedName("description")
    @JsonField(name = "description")
    String description;

    @SerializedName("restrictions")
    @JsonField(name = "restrictions")
    String restrictions;

    @SerializedName("redeemButton")
    @JsonField(name = "redeemButton")
    RedeemButton redeemButton;

    @SerializedName("brandId")
    @JsonField(name = "brandId")
    long brandId;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRestrictions() {
        return restrictions;
    }

    public void setRestrictions(String restrictions) {
        this.restrictions = restrictions;
    }

    public RedeemButton getRedeemButton() {
        return redeemButton;
    }

    public void setRedeemButton(RedeemButton redeemButton) {
        this.redeemButton = redeemButton;
    }

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first, and the Parcel constructor reads them back with super(in)
        // in the same position.
        super.writeToParcel(dest, flags);
        dest.writeString(this.description);
        dest.writeString(this.restrictions);
        dest.writeParcelable(this.redeemButton, flags);
        // brandId is written last; this order must match the reads in the Parcel constructor
        // exactly, or every later value is read from the wrong offset.
        dest.writeLong(this.brandId);
    }

    public StandardCouponItem() {
    }

    protected StandardCouponItem(Parcel in) {
        super(in);
        this.description = in.readString();
        this.restrictions = in.readString();
        // Uses RedeemButton's class loader so the nested Parcelable can be rebuilt; a button
        // written as null reads back as null.
        this.redeemButton = in.readParcelable(RedeemButton.class.getClassLoader());
        this.brandId = in.readLong();
    }

    public static final Parcelable.Creator<StandardCouponItem> CREATOR = new Parcelable.Creator<StandardCouponItem>() {
        @Override
        public StandardCouponItem createFromParcel(Parcel source) {
            return new StandardCouponItem(source);
        }

        @Override
        public StandardCouponItem[] newArray(int size) {
            return new StandardCouponItem[size];
        }
    };
}
