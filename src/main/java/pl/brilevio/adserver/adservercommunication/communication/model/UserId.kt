/*
 * Wraps a single user id string, which Gson reads from the "userId" key. It is made Parcelable by
 * writing that one string and reading it back in the parcel constructor, with CREATOR as the hook
 * Android uses to rebuild it.
 */
package pl.brilevio.adserver.adservercommunication.communication.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserId(@SerializedName("userId") val userId: String) : Parcelable {

  constructor(
      parcel: Parcel) : this(
      parcel.readString())

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(userId)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<UserId> {
    override fun createFromParcel(parcel: Parcel): UserId {
      return UserId(parcel)
    }

    override fun newArray(size: Int): Array<UserId?> {
      return arrayOfNulls(size)
    }
  }
}
