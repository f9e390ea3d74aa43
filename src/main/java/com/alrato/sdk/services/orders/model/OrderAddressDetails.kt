/*
 * Holds an order's address as eight strings and parcels them directly with writeString and
 * readString in constructor order. Only line1 and postalCode are non-null. The other six fields
 * may round-trip as null without a separate presence flag.
 */
package com.alrato.sdk.services.orders.model

import android.os.Parcel
import android.os.Parcelable

data class OrderAddressDetails(
  val id: String?,
  val line1: String,
  val line2: String?,
  val line3: String?,
  val postalCode: String,
  val town: String?,
  val region: String?,
  val country: String?
) : Parcelable {

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<OrderAddressDetails> = object : Parcelable.Creator<OrderAddressDetails> {
      // Strings are read positionally, so this order must equal the write order in writeToParcel.
      // The !! on the second and fifth reads throws NullPointerException if the parcel holds null
      // there.
      override fun createFromParcel(parcel: Parcel) = OrderAddressDetails(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
      )

      override fun newArray(size: Int) = arrayOfNulls<OrderAddressDetails>(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.run {
      writeString(id)
      writeString(line1)
      writeString(line2)
      writeString(line3)
      writeString(postalCode)
      writeString(town)
      writeString(region)
      writeString(country)
    }
  }

}
