/*
 * Describes an ad that adds one impression image to the BaseAd fields; it is built either from an
 * AdInsert or from a parcel.
 */
package pl.brilevio.adserver.adservercommunication.communication.model.ad

import android.os.Parcel
import android.os.Parcelable

import pl.brilevio.adserver.adservercommunication.communication.model.AdInsert
import pl.brilevio.adserver.adservercommunication.communication.model.Image

class ImpressionAd : BaseAd, Parcelable {

  val impression: Image

  constructor(
      parcel: Parcel) : super(
      parcel) {
    // Read after the base fields because writeToParcel appends the image after
    // super.writeToParcel; reading in any other order would misalign the parcel.
    impression = parcel.readParcelable<Image>(Image::class.java.classLoader)
  }

  /**
   * Maps the insert's afterPage into position and its clickUrl into payload, and takes its media
   * image as the impression.
   */
  constructor(adInsert: AdInsert) : super(adInsert.id, adInsert.trackingUrls, adInsert.afterPage,
      adInsert.clickUrl) {
    impression = adInsert.media
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    super.writeToParcel(parcel, flags)
    parcel.writeParcelable(impression, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ImpressionAd> {
    override fun createFromParcel(parcel: Parcel): ImpressionAd {
      return ImpressionAd(parcel)
    }

    override fun newArray(size: Int): Array<ImpressionAd?> {
      return arrayOfNulls(size)
    }
  }
}
