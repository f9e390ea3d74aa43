/*
 * Holds two optional alcohol figures and parcels each one as an int presence flag, followed by the
 * double only when it is present.
 */
package com.alrato.sdk.services.search.client.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AlcoholDetails(
  @SerializedName("percentByVolume") val percentByVolume: Double? = null,
  @SerializedName("unitsInBottle") val unitsInBottle: Double? = null
) : Parcelable {
  /**
   * Reads in the order writeToParcel uses: a flag of 0 yields null with no double consumed, so
   * after a null percentByVolume the next read is the flag for unitsInBottle.
   */
  constructor(parcel: Parcel) : this(
    if (parcel.readInt() == 0) null else parcel.readDouble(),
    if (parcel.readInt() == 0) null else parcel.readDouble()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (percentByVolume == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeDouble(percentByVolume)
    }
    if (unitsInBottle == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeDouble(unitsInBottle)
    }
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<AlcoholDetails> {
    override fun createFromParcel(parcel: Parcel): AlcoholDetails = AlcoholDetails(parcel)

    override fun newArray(size: Int): Array<AlcoholDetails?> = arrayOfNulls(size)
  }
}
