/*
 * Wraps a product tag name so it can travel in a Parcel. writeToParcel writes the single string
 * and the creator reads it back.
 */
package com.alrato.database.feature.product.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CachedProductTag(val name: String) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CachedProductTag> = CachedProductTagCreator()
  }

  class CachedProductTagCreator : Parcelable.Creator<CachedProductTag> {
    override fun createFromParcel(parcel: Parcel): CachedProductTag =
      CachedProductTag(name = parcel.readString()!!)

    override fun newArray(size: Int): Array<CachedProductTag?> = arrayOfNulls(size)
  }
}
