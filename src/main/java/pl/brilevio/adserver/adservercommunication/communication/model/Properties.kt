/*
 * Groups the two optional images of an insert, a thumbnail and a background, for Gson parsing and
 * Parcelable transfer.
 */
package pl.brilevio.adserver.adservercommunication.communication.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("EqualsOrHashCode")
data class Properties(@SerializedName("thumbnail") val thumbnail: Image?,
                      @SerializedName("background") val background: Image?) : Parcelable {
    /**
     * writeParcelable and readParcelable record a missing image as null, so either image may be
     * absent and still round-trip. The read order, thumbnail then background, must match
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(Image::class.java.classLoader),
            parcel.readParcelable(Image::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(thumbnail, flags)
        parcel.writeParcelable(background, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Properties> {
        override fun createFromParcel(parcel: Parcel): Properties {
            return Properties(parcel)
        }

        override fun newArray(size: Int): Array<Properties?> {
            return arrayOfNulls(size)
        }
    }

}
