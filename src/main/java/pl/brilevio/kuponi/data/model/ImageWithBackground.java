/*
 * Extends Image with a background colour string, mapped to the JSON key "bgColor" and carried
 * through a Parcel after the Image fields.
 */
package pl.brilevio.kuponi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
public class ImageWithBackground extends Image implements Parcelable {

    /**
     * Stored as the raw string from JSON; no format is checked here.
     */
    @SerializedName("bgColor")
    @JsonField(name = "bgColor")
    String backgroundColor;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public ImageWithBackground() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Image part must be written first because the Parcel constructor calls super(in)
        // before it reads the colour. writeString also accepts a null colour, which readString
        // returns as null.
        super.writeToParcel(dest, flags);
        dest.writeString(this.backgroundColor);
    }

    protected ImageWithBackground(Parcel in) {
        super(in);
        this.backgroundColor = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ImageWithBackground> CREATOR = new Parcelable.Creator<ImageWithBackground>() {
        @Override
        public ImageWithBackground createFromParcel(Parcel source) {
            return new ImageWithBackground(source);
        }

        @Override
        public ImageWithBackground[] newArray(int size) {
            return new ImageWithBackground[size];
        }
    };
}
