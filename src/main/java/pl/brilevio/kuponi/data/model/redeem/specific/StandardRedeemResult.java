/*
 * Result of a standard redeem: a Code, an Image, a RedeemButton and instruction text.
 * RedeemResultConverter fills it from JSON with Gson for type 0, and the generated mapper does the
 * same with LoganSquare under the same keys. It passes between Android components as a Parcelable
 * whose nested objects are written as Parcelables of their own.
 */
package pl.brilevio.kuponi.data.model.redeem.specific;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import pl.brilevio.kuponi.data.model.Image;

@JsonObject
public class StandardRedeemResult implements Parcelable,RedeemResult {

    @SerializedName("code")
    @JsonField(name = "code")
    Code code;

    @SerializedName("image")
    @JsonField(name = "image")
    Image image;


    /**
     * The JSON key button maps to redeemButton for both libraries.
     */
    @SerializedName("button")
    @JsonField(name = "button")
    RedeemButton redeemButton;

    @SerializedName("instruction")
    @JsonField(name = "instruction")
    String instructions;


    public Code getCode() {
        return code;
    }

    public void setCode(Code code) {
        this.code = code;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public RedeemButton getRedeemButton() {
        return redeemButton;
    }

    public void setRedeemButton(RedeemButton redeemButton) {
        this.redeemButton = redeemButton;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.code, flags);
        dest.writeParcelable(this.image, flags);
        // Each nested object is written with its class name so readParcelable can find its
        // CREATOR; a null one is written as null and read back as null.
        dest.writeParcelable(this.redeemButton, flags);
        dest.writeString(this.instructions);
    }

    public StandardRedeemResult() {
    }

    protected StandardRedeemResult(Parcel in) {
        // Reads in the order written (code, image, button, then instructions), and each read uses
        // its own class's loader to locate the CREATOR.
        this.code = in.readParcelable(Code.class.getClassLoader());
        this.image = in.readParcelable(Image.class.getClassLoader());
        this.redeemButton = in.readParcelable(RedeemButton.class.getClassLoader());
        this.instructions = in.readString();
    }

    public static final Parcelable.Creator<StandardRedeemResult> CREATOR = new Parcelable.Creator<StandardRedeemResult>() {
        @Override
        public StandardRedeemResult createFromParcel(Parcel source) {
            return new StandardRedeemResult(source);
        }

        @Override
        public StandardRedeemResult[] newArray(int size) {
            return new StandardRedeemResult[size];
        }
    };
}
