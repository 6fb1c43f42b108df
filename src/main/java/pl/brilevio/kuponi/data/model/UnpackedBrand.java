/*
 * Holds a brand's id, name and category id, read from JSON or passed to the constructor, and
 * carries them through a Parcel. There are getters but no setters, so after construction the
 * values change only through the JSON mapper, which writes the fields directly.
 */
package pl.brilevio.kuponi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
public class UnpackedBrand implements Parcelable {

    /**
     * Left at 0 when the key is absent from JSON.
     */
    @SerializedName("categoryId")
    @JsonField(name = "categoryId")
    long categoryId;

    /**
     * Filled from the JSON key "id", not "brandId".
     */
    @SerializedName("id")
    @JsonField(name = "id")
    long brandId;
    @SerializedName("name")
    @JsonField(name = "name")
    String brandName;

    public long getBrandId() {
        return brandId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getBrandName() {
        return brandName;
    }

    public UnpackedBrand() {
    }

    /**
     * Takes the category id first and the brand id second. Both are long, so swapping them still
     * compiles.
     */
    public UnpackedBrand(long categoryId, long brandId, String brandName) {
        this.categoryId = categoryId;
        this.brandId = brandId;
        this.brandName = brandName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order categoryId, brandId, brandName, which differs from the JSON order.
        // The Parcel constructor reads in exactly this order, so both sides must change together.
        dest.writeLong(this.categoryId);
        dest.writeLong(this.brandId);
        dest.writeString(this.brandName);
    }

    protected UnpackedBrand(Parcel in) {
        this.categoryId = in.readLong();
        this.brandId = in.readLong();
        this.brandName = in.readString();
    }

    public static final Parcelable.Creator<UnpackedBrand> CREATOR = new Parcelable.Creator<UnpackedBrand>() {
        @Override
        public UnpackedBrand createFromParcel(Parcel source) {
            return new UnpackedBrand(source);
        }

        @Override
        public UnpackedBrand[] newArray(int size) {
            return new UnpackedBrand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
