/*
 * Holds the fields that the ad subclasses share and writes them to a parcel in a fixed order: id,
 * tracking URLs, position, then the nullable payload. Subclasses call super.writeToParcel first
 * and then append their own fields, so their parcel constructors must run this constructor before
 * reading anything else.
 */
package pl.brilevio.adserver.adservercommunication.communication.model.ad

import android.os.Parcel
import android.os.Parcelable

import pl.brilevio.adserver.adservercommunication.communication.model.TrackingUrls

abstract class BaseAd(val id: String,
                      val trackingUrls: TrackingUrls,
                      val position: Int,
                      val payload: String?) : Parcelable {

  constructor(
      parcel: Parcel) : this(
      parcel.readString(),
      parcel.readParcelable<TrackingUrls>(TrackingUrls::class.java.classLoader),
      parcel.readInt(),
      parcel.readString())

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeParcelable(trackingUrls, flags)
    parcel.writeInt(position)
    parcel.writeString(payload)
  }

  override fun describeContents(): Int {
    return 0
  }
}
