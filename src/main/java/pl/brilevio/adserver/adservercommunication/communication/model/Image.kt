/*
 * Carries an image URL with its width and height. Gson fills it from server JSON, and it is nested
 * in properties and inserts when they are parceled.
 */
package pl.brilevio.adserver.adservercommunication.communication.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("EqualsOrHashCode")
data class Image(@SerializedName("url") val url: String,
                 @SerializedName("width") val width: Int,
                 @SerializedName("height") val height: Int) : Parcelable {
    /**
     * Reads url, width and height in write order. Both sizes are ints, so swapping them would
     * raise no error but would silently transpose the image size.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(parcel)
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }

}
