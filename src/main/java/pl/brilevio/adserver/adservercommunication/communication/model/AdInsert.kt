/*
 * Describes one ad insert from the server, whose numeric type picks the ad class and whose
 * afterPage gives the page it follows. Gson fills it by the serialized names, and clickUrl comes
 * from the JSON key clickUri. It can be parceled across Android components, with its nested
 * objects parceled in turn.
 */
package pl.brilevio.adserver.adservercommunication.communication.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("EqualsOrHashCode")
data class AdInsert(@SerializedName("id") val id: String,
                    @SerializedName("type") val type: Int,
                    @SerializedName("properties") val properties: Properties?,
                    @SerializedName("media") val media: Image,
                    @SerializedName("trackingUrls") val trackingUrls: TrackingUrls,
                    @SerializedName("afterPage") val afterPage: Int,
                    @SerializedName("clickUri") val clickUrl: String?) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them: string, int, three nested
     * parcelables, int, string. Each nested object is read with its own class loader. Properties
     * comes back null when null was written.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readParcelable(Properties::class.java.classLoader),
            parcel.readParcelable(Image::class.java.classLoader),
            parcel.readParcelable(TrackingUrls::class.java.classLoader),
            parcel.readInt(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(type)
        parcel.writeParcelable(properties, flags)
        parcel.writeParcelable(media, flags)
        parcel.writeParcelable(trackingUrls, flags)
        parcel.writeInt(afterPage)
        parcel.writeString(clickUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdInsert> {
        override fun createFromParcel(parcel: Parcel): AdInsert {
            return AdInsert(parcel)
        }

        override fun newArray(size: Int): Array<AdInsert?> {
            return arrayOfNulls(size)
        }
    }

}
