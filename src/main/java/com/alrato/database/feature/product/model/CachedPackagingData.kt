/*
 * Carries a product's packaging component, material and recyclable flag as an immutable value that
 * can travel in an Android Parcel. writeToParcel and the creator must keep the same field order:
 * two nullable strings, then the flag.
 */
package com.alrato.database.feature.product.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CachedPackagingData(
    val packageComponent: String? = null,
    val packageMaterial: String? = null,
    val recyclable: Boolean = false
  ) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(packageComponent)
    parcel.writeString(packageMaterial)
    // The Boolean is stored as 1 or 0, and the creator treats any nonzero int as true.
    parcel.writeInt(if (recyclable) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CachedPackagingData> = CachedPackagingDataCreator()
  }

  class CachedPackagingDataCreator : Parcelable.Creator<CachedPackagingData> {
    override fun createFromParcel(parcel: Parcel): CachedPackagingData =
      CachedPackagingData(
        packageComponent = parcel.readString(),
        packageMaterial = parcel.readString(),
        recyclable = parcel.readInt() != 0
      )

    override fun newArray(size: Int): Array<CachedPackagingData?> = arrayOfNulls(size)
  }
}
