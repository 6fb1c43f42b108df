/*
 * Carries the view and click tracking URL lists of an ad, which Gson maps from the JSON keys
 * "view" and "click", and makes them Parcelable. The parcel constructor reads the two lists in the
 * same order that writeToParcel writes them, view first and then click.
 */
package pl.brilevio.adserver.adservercommunication.communication.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TrackingUrls(@SerializedName("view") val view: List<String>,
                        @SerializedName("click") val click: List<String>) : Parcelable {

  constructor(
      parcel: Parcel) : this(
      parcel.createStringArrayList(),
      parcel.createStringArrayList())

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeStringList(view)
    parcel.writeStringList(click)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<TrackingUrls> {
    override fun createFromParcel(parcel: Parcel): TrackingUrls {
      return TrackingUrls(parcel)
    }

    override fun newArray(size: Int): Array<TrackingUrls?> {
      return arrayOfNulls(size)
    }
  }
}
