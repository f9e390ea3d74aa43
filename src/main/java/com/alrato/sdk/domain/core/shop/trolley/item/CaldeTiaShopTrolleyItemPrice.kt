/*
 * Holds a price amount in one of two currencies and parcels it as a float followed by the currency
 * name, which is read back in the same order. The create factory maps a GraphQL currency code to
 * an enum constant by matching its raw value to a constant name. It reports any failure as an
 * Outcome instead of throwing.
 */
package com.alrato.sdk.domain.core.shop.trolley.item

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.graphql.type.Currency as CurrencyCode
import outcome.Outcome

/** Representation of a price belonging to a [CaldeTiaShopTrolleyItem] */
data class CaldeTiaShopTrolleyItemPrice(
    val amount: Float,
    val currencyCode: Currency
) : Parcelable {

    /** Enumeration of the supported currencies */
    enum class Currency {
        EUR,
        GBP
    }

    override fun describeContents() =
        0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The amount is stored as a float, so a double passed to create has already been narrowed
        // here.
        parcel.writeFloat(amount)
        parcel.writeString(currencyCode.name)
    }

    class ParcelCreator : Parcelable.Creator<CaldeTiaShopTrolleyItemPrice> {
        /**
         * Reads amount and then currency, matching the write order. valueOf throws if the stored
         * name is neither EUR nor GBP.
         */
        override fun createFromParcel(parcel: Parcel) =
            CaldeTiaShopTrolleyItemPrice(
                amount = parcel.readFloat(),
                currencyCode = Currency.valueOf(parcel.readString())
            )

        override fun newArray(size: Int) = arrayOfNulls<CaldeTiaShopTrolleyItemPrice>(size)
    }

    companion object Factory {
        @JvmField
        val CREATOR = ParcelCreator()

        /**
         * A single shared instance, returned by every call to zero, with amount 0 in GBP.
         */
        private val ZERO = CaldeTiaShopTrolleyItemPrice(0f, Currency.GBP)
        fun zero() =
            ZERO

        /**
         * @param amount - monetary value of the price.
         * @param currencyCode - can be `null`, which results in a failure.
         */
        fun create(
            amount: Double,
            currencyCode: CurrencyCode?
        ): Outcome<CaldeTiaShopTrolleyItemPrice> =
            try {
                // A null code throws IllegalArgumentException, which the catch below turns into a
                // Failure.
                requireNotNull(currencyCode) { "Currency code must not be null" }
                // valueOf only succeeds when the raw value is exactly EUR or GBP. Any other raw
                // value throws and also ends in a Failure.
                Outcome.Success(CaldeTiaShopTrolleyItemPrice(amount.toFloat(), Currency.valueOf(currencyCode.rawValue)))
            } catch (e: Throwable) {
                // Catching Throwable turns every error raised in the try block, not only the two
                // above, into a Failure.
                Outcome.Failure(e)
            }
    }
}
