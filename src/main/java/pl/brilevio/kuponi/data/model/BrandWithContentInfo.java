/*
 * Extends Brand with an item count and an update timestamp. These are read from JSON under
 * "itemCount" and "updateDate" and passed between Android components as a Parcelable.
 */
package pl.brilevio.kuponi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
public class BrandWithContentInfo extends Brand {

    @SerializedName("itemCount")
    @JsonField(name = "itemCount")
    long itemCount;

    public long getItemCount() {
        return itemCount;
    }

    public void setItemCount(long itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * The JSON key is "updateDate" while the field and its accessors say timestamp. Both
     * annotations must keep that key.
     */
    @SerializedName("updateDate")
    @JsonField(name = "updateDate")
    long updateDateTimestamp;

    public long getUpdateDateTimestamp() {
        return updateDateTimestamp;
    }

    public void setUpdateDateTimestamp(long updateDateTimestamp) {
        this.updateDateTimestamp = updateDateTimestamp;
    }

    public BrandWithContentInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Brand's fields go first and the two longs after. The Parcel constructor reads in this
        // same order, so any change here must be mirrored there or every later value shifts.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.itemCount);
        dest.writeLong(this.updateDateTimestamp);
    }

    protected BrandWithContentInfo(Parcel in) {
        // Reads the Brand part before the two longs to match writeToParcel.
        super(in);
        this.itemCount = in.readLong();
        this.updateDateTimestamp = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to rebuild instances from a Parcel, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<BrandWithContentInfo> CREATOR = new Parcelable.Creator<BrandWithContentInfo>() {
        @Override
        public BrandWithContentInfo createFromParcel(Parcel source) {
            return new BrandWithContentInfo(source);
        }

        @Override
        public BrandWithContentInfo[] newArray(int size) {
            return new BrandWithContentInfo[size];
        }
    };
}
