/*
 * Holds a price amount with an optional currency code and makes it parcelable. fromAmountAndCode
 * builds one from raw nullable inputs.
 */
package com.alrato.database.feature.product.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CachedPrice(
    val amount: Float = 0.0f,
    val currencyCode: CachedCurrencyCode? = CachedCurrencyCode.GBP
  ) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeFloat(amount)
    // A null currency is written as a 0 marker with no string after it. Otherwise a 1 is written,
    // then the constant's name, so the reader knows whether a string follows.
    if (currencyCode == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeString(currencyCode.name)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CachedPrice> = CachedPriceCreator()

    /**
     * A null amount becomes 0.0f, and turning the code string into a currency is left to
     * CachedCurrencyCode.fromName.
     */
    fun fromAmountAndCode(
      amount: Float?,
      currencyCode: String?,
    ): CachedPrice =
      CachedPrice(
        amount = amount ?: 0.0f,
        currencyCode = CachedCurrencyCode.fromName(currencyCode)
      )
  }

  class CachedPriceCreator : Parcelable.Creator<CachedPrice> {
    override fun createFromParcel(parcel: Parcel): CachedPrice {
      val amount = parcel.readFloat()
      // The stored name must still match a CachedCurrencyCode constant for valueOf to resolve it.
      val currencyCode = if (parcel.readInt() == 0) null else CachedCurrencyCode.valueOf(parcel.readString()!!)
      return CachedPrice(
        amount = amount,
        currencyCode = currencyCode
      )
    }

    override fun newArray(size: Int): Array<CachedPrice?> = arrayOfNulls(size)
  }
}
