package pl.brilevio.kuponi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * A shop: id, name and a logo drawn on its background colour.
 */
@JsonObject
public class Brand implements Parcelable {

    @SerializedName("id")
    @JsonField(name = "id")
    long id;

    @SerializedName("name")
    @JsonField(name = "name")
    String name;

    @SerializedName("logo")
    @JsonField(name = "logo")
    ImageWithBackground logo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ImageWithBackground getLogo() {
        return logo;
    }

    public void setLogo(ImageWithBackground logo) {
        this.logo = logo;
    }

    public Brand() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Subclasses write their own fields after these, so this order must match the Parcel
        // constructor.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        // writeParcelable stores the logo's class name with it, which is why the reader passes
        // ImageWithBackground's class loader.
        dest.writeParcelable(this.logo, flags);
    }

    /**
     * Protected so that subclasses can read these three fields first and then their own.
     */
    protected Brand(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.logo = in.readParcelable(ImageWithBackground.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR by name when it rebuilds a Brand from a Parcel.
     */
    public static final Parcelable.Creator<Brand> CREATOR = new Parcelable.Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel source) {
            return new Brand(source);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };
}
