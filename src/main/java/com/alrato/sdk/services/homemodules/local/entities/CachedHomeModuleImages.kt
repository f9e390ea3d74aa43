/*
 * Holds the fallback image and four optional size variants of a cached home module, and writes
 * them to a Parcel and reads them back in the same field order.
 */
package com.alrato.sdk.services.homemodules.local.entities

import android.os.Parcel
import android.os.Parcelable

internal data class CachedHomeModuleImages(
  val fallbackImage: String,
  val smallImage: String?,
  val mediumImage: String?,
  val largeImage: String?,
  val xlImage: String?
): Parcelable {

  /**
   * This write order must match the read order in createFromParcel below.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(fallbackImage)
    parcel.writeString(smallImage)
    parcel.writeString(mediumImage)
    parcel.writeString(largeImage)
    parcel.writeString(xlImage)
  }

  override fun describeContents(): Int {
    return 0
  }

  internal companion object CREATOR : Parcelable.Creator<CachedHomeModuleImages> {
    /**
     * The first string must be non-null, because a null fallbackImage throws on !!.
     */
    override fun createFromParcel(parcel: Parcel): CachedHomeModuleImages {
      return CachedHomeModuleImages(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<CachedHomeModuleImages?> {
      return arrayOfNulls(size)
    }
  }
}
