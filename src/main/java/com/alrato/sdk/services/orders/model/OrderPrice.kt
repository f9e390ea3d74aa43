/*
 * Pairs a Float amount with a CurrencyCode and makes the pair Parcelable. The amount is written
 * first, then the currency as its enum constant name, which is restored with valueOf.
 */
package com.alrato.sdk.services.orders.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.search.client.model.response.CurrencyCode

data class OrderPrice
(
  val amount:Float,
  val currencyCode:CurrencyCode
): Parcelable
{
  override fun writeToParcel(parcel:Parcel, flags:Int)
  {
    parcel.writeFloat(amount)
    parcel.writeString(currencyCode.name)
  }

  override fun describeContents(): Int
  {
    return 0
  }

  companion object
  {
    @JvmField
    val CREATOR=object:Parcelable.Creator<OrderPrice>
    {
      override fun createFromParcel(parcel:Parcel): OrderPrice
      {
        // valueOf throws IllegalArgumentException if the stored name matches no CurrencyCode
        // constant, so the written name must still be a valid constant when it is read.
        return OrderPrice(
          parcel.readFloat(),
          CurrencyCode.valueOf(parcel.readString()!!)
        )
      }

      override fun newArray(size:Int): Array<OrderPrice?>
      {
        return arrayOfNulls(size)
      }
    }
  }
}
