/*
 * Redeem code model: a code string plus an int that says how to present it. Gson or LoganSquare
 * reads it from the JSON keys code and showType, and it passes between Android components as a
 * Parcelable.
 */
package pl.brilevio.kuponi.data.model.redeem.specific;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
public class Code implements Parcelable {
    /**
     * These are the values for presentationType: 0 is text, and 1 to 4 name barcode symbologies. A
     * Code built without showType keeps 0.
     */
    public static final int PRESENTATION_TYPE_TEXT = 0;
    public static final int PRESENTATION_TYPE_EAN_8 = 1;
    public static final int PRESENTATION_TYPE_EAN_13 = 2;
    public static final int PRESENTATION_TYPE_CODE_128 = 3;
    public static final int PRESENTATION_TYPE_QR_CODE = 4;

    public int getPresentationType() {
        return presentationType;
    }

    public void setPresentationType(int presentationType) {
        this.presentationType = presentationType;
    }

    public String getTextCode() {
        return textCode;
    }

    public void setTextCode(String textCode) {
        this.textCode = textCode;
    }

    @SerializedName("code")
    @JsonField(name = "code")
    String textCode;

    /**
     * Holds one of the PRESENTATION_TYPE_ constants; nothing in this class checks the range.
     */
    @SerializedName("showType")
    @JsonField(name = "showType")
    int presentationType;



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.textCode);
        // Written after textCode, and the Parcel constructor reads in the same order, so the two
        // must change together.
        dest.writeInt(this.presentationType);
    }

    public Code() {
    }

    protected Code(Parcel in) {
        this.textCode = in.readString();
        this.presentationType = in.readInt();
    }

    public static final Creator<Code> CREATOR = new Creator<Code>() {
        @Override
        public Code createFromParcel(Parcel source) {
            return new Code(source);
        }

        @Override
        public Code[] newArray(int size) {
            return new Code[size];
        }
    };

}
