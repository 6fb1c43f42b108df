/*
 * Describes an ad with an impression image and optional Properties on top of the BaseAd fields,
 * created from an AdInsert or restored from a parcel. The parcel order is base fields, impression,
 * then media, and both the parcel constructor and writeToParcel keep that order.
 */
package pl.brilevio.adserver.adservercommunication.communication.model.ad

import android.os.Parcel
import android.os.Parcelable

import pl.brilevio.adserver.adservercommunication.communication.model.AdInsert
import pl.brilevio.adserver.adservercommunication.communication.model.Image
import pl.brilevio.adserver.adservercommunication.communication.model.Properties

class MediaImpressionAd : BaseAd, Parcelable {

  val impression: Image
  /**
   * Nullable and copied from the insert's properties; writeParcelable accepts null, and
   * readParcelable returns null for it.
   */
  val media: Properties?

  constructor(
      parcel: Parcel) : super(
      parcel) {
    // Runs only after super(parcel) has consumed the base fields, so these two reads line up with
    // the order in writeToParcel.
    impression = parcel.readParcelable<Image>(Image::class.java.classLoader)
    media = parcel.readParcelable<Properties>(Properties::class.java.classLoader)
  }

  /**
   * Works like ImpressionAd: afterPage becomes position, clickUrl becomes payload and media
   * becomes the impression, while properties fills media.
   */
  constructor(adInsert: AdInsert) : super(adInsert.id, adInsert.trackingUrls, adInsert.afterPage,
      adInsert.clickUrl) {
    impression = adInsert.media
    media = adInsert.properties
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    super.writeToParcel(parcel, flags)
    parcel.writeParcelable(impression, flags)
    parcel.writeParcelable(media, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<MediaImpressionAd> {
    override fun createFromParcel(parcel: Parcel): MediaImpressionAd {
      return MediaImpressionAd(parcel)
    }

    override fun newArray(size: Int): Array<MediaImpressionAd?> {
      return arrayOfNulls(size)
    }
  }
}
