/*
 * Holds an ad display from the server, an id and its HTML. Gson fills it by the serialized names,
 * and it travels between Android components as a Parcelable.
 */
package pl.brilevio.adserver.adservercommunication.communication.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("EqualsOrHashCode")
data class AdDisplay(@SerializedName("id") val id: String,
                     @SerializedName("html") val html: String) : Parcelable {

    /**
     * Reads id, then html, in the order writeToParcel writes them; changing one order without the
     * other swaps the values.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(html)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdDisplay> {
        override fun createFromParcel(parcel: Parcel): AdDisplay {
            return AdDisplay(parcel)
        }

        override fun newArray(size: Int): Array<AdDisplay?> {
            return arrayOfNulls(size)
        }
    }

}
