/*
 * Holds one category record and flattens it into an Android Parcel. writeToParcel and CREATOR
 * handle the same four fields in the same order, so any change to one must be matched in the
 * other.
 */
package com.alrato.sdk.services.orders.model.entities

import android.os.Parcel
import android.os.Parcelable

data class CategoryEntity(
  val lineNumber: String,
  val name: String,
  val urlName: String,
  val taxonomyLevel: Int
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(lineNumber)
    parcel.writeString(name)
    parcel.writeString(urlName)
    parcel.writeInt(taxonomyLevel)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<CategoryEntity> = object : Parcelable.Creator<CategoryEntity> {
      override fun createFromParcel(parcel: Parcel): CategoryEntity {
        // Reads the fields in write order. A null string in the parcel makes the non-null
        // assertion throw rather than build a partial entity.
        return CategoryEntity(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt())
      }

      override fun newArray(size: Int): Array<CategoryEntity?> {
        return arrayOfNulls(size)
      }
    }
  }
}
