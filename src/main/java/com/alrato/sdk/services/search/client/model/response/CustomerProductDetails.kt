/*
 * Holds whether the customer marked a product as a favourite, mapped from the JSON key
 * customerFavourite and parcelled as a single int.
 */
package com.alrato.sdk.services.search.client.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomerProductDetails(
  @SerializedName("customerFavourite") var isCustomerFavourite: Boolean = false
) : Parcelable {
  constructor(parcel: Parcel) : this(
    parcel.readInt() != 0
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Encodes true as 1 and false as 0; the parcel constructor treats any nonzero int as true.
    parcel.writeInt(if (isCustomerFavourite) 1 else 0)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<CustomerProductDetails> {
    override fun createFromParcel(parcel: Parcel): CustomerProductDetails =
      CustomerProductDetails(parcel)

    override fun newArray(size: Int): Array<CustomerProductDetails?> = arrayOfNulls(size)
  }
}
