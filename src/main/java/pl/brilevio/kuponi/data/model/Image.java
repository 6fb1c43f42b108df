/*
 * Holds an image's address and its pixel size, which Gson or LoganSquare fill through the
 * annotated fields. As a Parcelable it can be passed between Android components: writeToParcel
 * stores the three values, and CREATOR rebuilds the object with the Parcel constructor.
 */
package pl.brilevio.kuponi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * An image URL with the size of the source image in pixels, read from "url", "width" and
 * "height".
 */
@JsonObject
public class Image implements Parcelable {

    @SerializedName("url")
    @JsonField(name = "url")
    String url;

    @SerializedName("width")
    @JsonField(name = "width")
    int width;

    @SerializedName("height")
    @JsonField(name = "height")
    int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Kept public and empty so the JSON mappers can create an instance before they set the fields.
     */
    public Image() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order url, width, height must match the Parcel constructor.
        dest.writeString(this.url);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    /**
     * Reads in the order writeToParcel writes; if width and height were swapped here, the two
     * sizes would swap without any error.
     */
    protected Image(Parcel in) {
        this.url = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android finds this static field by its name to rebuild Images from a Parcel, also when
     * BaseItem reads its image.
     */
    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            // Returns an array of nulls that the framework fills.
            return new Image[size];
        }
    };
}
