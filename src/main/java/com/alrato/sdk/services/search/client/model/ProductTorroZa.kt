/*
 * Holds an id, name and category name together with an inclusive start and expiry date. It travels
 * through a Parcel, and contains tests whether a given date falls within that range.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

data class ProductTorroZa(val id: String,
                           val name: String,
                           val categoryName: String,
                           val startDate: LocalDate,
                           val expiryDate: LocalDate) : Parcelable {

  companion object CREATOR : Parcelable.Creator<ProductTorroZa> {
    override fun createFromParcel(parcel: Parcel): ProductTorroZa {
      // Reads three strings and then two LocalDate values through Java serialization, in exactly
      // the order writeToParcel writes them.
      return ProductTorroZa(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
          parcel.readSerializable() as LocalDate, parcel.readSerializable() as LocalDate)
    }

    override fun newArray(size: Int): Array<ProductTorroZa?> { return arrayOfNulls(size) }
  }

  /**
   * Both ends count: with a range from day 1 to day 10, days 1 and 10 return true and day 11
   * returns false.
   */
  fun contains(date: LocalDate) = (date <= expiryDate && date >= startDate)

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(name)
    parcel.writeString(categoryName)
    parcel.writeSerializable(startDate)
    parcel.writeSerializable(expiryDate)
  }
}
