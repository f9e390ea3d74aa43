/*
 * An amount with an optional currency, mapped by Gson and parcelled as the float amount followed
 * by a flagged currency name.
 */
package com.alrato.sdk.services.search.client.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class Price(
  @SerializedName("amount") val amount: Float = 0f,
  @SerializedName("currencyCode") val currencyCode: CurrencyCode? = null
) : Parcelable {
  /**
   * The currency comes back through valueOf on the written name, which must match an existing
   * CurrencyCode constant or valueOf throws.
   */
  constructor(parcel: Parcel) : this(
      parcel.readFloat(),
      if (parcel.readInt() == 0) null else CurrencyCode.valueOf(parcel.readString()!!))

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeFloat(amount)
    if (currencyCode == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeString(currencyCode.name)
    }
  }

  override fun describeContents(): Int = 0

  companion object {
    /**
     * Returns null unless both parts are given, so of(2.5f, null) yields null while of(2.5f, GBP)
     * yields Price(2.5, GBP).
     */
    fun of(amount: Float?, currencyCode: CurrencyCode?): Price? =
      if (amount == null || currencyCode == null) null else Price(amount, currencyCode)

    /**
     * JvmField exposes CREATOR as a static field, which is where Android's Parcelable machinery
     * looks for it.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<Price> = object : Parcelable.Creator<Price> {
      override fun createFromParcel(parcel: Parcel): Price = Price(parcel)

      override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
    }
  }
}
