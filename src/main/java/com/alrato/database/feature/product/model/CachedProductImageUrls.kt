/*
 * Bundles four image URLs of different sizes for a product into a parcelable value. The strings
 * are written and read back in the same order: small, medium, large, extra large.
 */
package com.alrato.database.feature.product.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CachedProductImageUrls(
    val small: String,
    val medium: String,
    val large: String,
    val extraLarge: String
  ) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(small)
    parcel.writeString(medium)
    parcel.writeString(large)
    parcel.writeString(extraLarge)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CachedProductImageUrls> = CachedProductImageUrlsCreator()

    /**
     * Gives a placeholder with all four URLs blank, for when no images are known.
     */
    fun empty(): CachedProductImageUrls = CachedProductImageUrls("", "", "", "")
  }

  class CachedProductImageUrlsCreator : Parcelable.Creator<CachedProductImageUrls> {
    /**
     * Each !! relies on the non-null strings that writeToParcel always writes for these non-null
     * properties.
     */
    override fun createFromParcel(parcel: Parcel): CachedProductImageUrls =
      CachedProductImageUrls(
        small = parcel.readString()!!,
        medium = parcel.readString()!!,
        large = parcel.readString()!!,
        extraLarge = parcel.readString()!!
      )

    override fun newArray(size: Int): Array<CachedProductImageUrls?> = arrayOfNulls(size)
  }
}
