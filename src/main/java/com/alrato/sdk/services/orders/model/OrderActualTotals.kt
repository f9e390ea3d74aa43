/*
 * Carries nine optional Price totals for an order and lets Android pass them through a Parcel.
 * writeToParcel writes each field in constructor order as an int flag (0 for null, 1 for present),
 * followed by the Price's own parcel data when present. CREATOR reads the same flag-then-Price
 * sequence back in that same order to rebuild the object. The parcel carries no field names, so
 * both sides must keep identical field order.
 */
package com.alrato.sdk.services.orders.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.domain.core.product.Price

data class OrderActualTotals(
  val deliveryCharge: Price?,
  val depositCharge: Price?,
  val carrierBagCharge: Price?,
  val offerSavings: Price?,
  val partnerDiscountSavings: Price?,
  val membershipSavings: Price?,
  val savings: Price?,
  val pickedPrice: Price?,
  val paid: Price?
) : Parcelable {

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<OrderActualTotals> = object : Parcelable.Creator<OrderActualTotals> {
      // Each argument reads one flag and reads a Price only when the flag is non-zero. Kotlin
      // evaluates arguments left to right, so argument position must match write order. For
      // example, a null deliveryCharge and a set depositCharge read as 0, then 1 followed by a
      // Price.
      override fun createFromParcel(parcel: Parcel) = OrderActualTotals(
        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)
      )

      override fun newArray(size: Int) = arrayOfNulls<OrderActualTotals>(size)
    }
  }

  /**
   * Returns 0 because no special objects such as file descriptors are flagged for this type.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Adding, removing or reordering a field here needs the same change in createFromParcel, or
   * later fields are read from the wrong bytes.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.run {
      if (deliveryCharge == null) {
        writeInt(0)
      } else {
        writeInt(1)
        // deliveryCharge is smart-cast to non-null here, and the caller's flags are passed through
        // to the nested Price.
        deliveryCharge.writeToParcel(this, flags)
      }
      if (depositCharge == null) {
        writeInt(0)
      } else {
        writeInt(1)
        depositCharge.writeToParcel(this, flags)
      }
      if (carrierBagCharge == null) {
        writeInt(0)
      } else {
        writeInt(1)
        carrierBagCharge.writeToParcel(this, flags)
      }
      if (offerSavings == null) {
        writeInt(0)
      } else {
        writeInt(1)
        offerSavings.writeToParcel(this, flags)
      }
      if (partnerDiscountSavings == null) {
        writeInt(0)
      } else {
        writeInt(1)
        partnerDiscountSavings.writeToParcel(this, flags)
      }
      if (membershipSavings == null) {
        writeInt(0)
      } else {
        writeInt(1)
        membershipSavings.writeToParcel(this, flags)
      }
      if (savings == null) {
        writeInt(0)
      } else {
        writeInt(1)
        savings.writeToParcel(this, flags)
      }
      if (pickedPrice == null) {
        writeInt(0)
      } else {
        writeInt(1)
        pickedPrice.writeToParcel(this, flags)
      }
      if (paid == null) {
        writeInt(0)
      } else {
        writeInt(1)
        // paid is the last entry, so the reader consumes its flag and Price last.
        paid.writeToParcel(this, flags)
      }
    }
  }

}
