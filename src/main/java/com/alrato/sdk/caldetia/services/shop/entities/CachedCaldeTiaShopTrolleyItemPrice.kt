/*
 * Holds an item's price amount and currency, and flattens them to a Parcel as a float followed by
 * the currency's enum name.
 */
package com.alrato.sdk.caldetia.services.shop.entities

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.domain.core.shop.trolley.item.CaldeTiaShopTrolleyItemPrice

/**
 * Value class representing the price of an item in a trolley
 */
data class CachedCaldeTiaShopTrolleyItemPrice(
    val amount: Float,
    val currencyCode: CaldeTiaShopTrolleyItemPrice.Currency
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The amount is a Float, so a value such as 1.10 is kept at single precision rather than
        // exactly.
        out.writeFloat(amount)
        out.writeString(currencyCode.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CachedCaldeTiaShopTrolleyItemPrice> =
            object : Parcelable.Creator<CachedCaldeTiaShopTrolleyItemPrice> {
                override fun createFromParcel(parcel: Parcel): CachedCaldeTiaShopTrolleyItemPrice {
                    return CachedCaldeTiaShopTrolleyItemPrice(
                        amount = parcel.readFloat(),
                        currencyCode = CaldeTiaShopTrolleyItemPrice.Currency.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<CachedCaldeTiaShopTrolleyItemPrice?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
