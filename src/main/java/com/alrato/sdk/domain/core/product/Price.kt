package com.alrato.sdk.domain.core.product

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * Class containing price [amount] and [currencyCode].
 */
data class Price(
    val amount: Float = 0.0f,
    val currencyCode: CurrencyCode = CurrencyCode.GBP
) : Parcelable {

    /**
     * Use this function to verify whether this is empty price meaning 0.00.
     */
    fun isZero(): Boolean =
        amount == 0f

    /**
     * You can subtract two prices only if they have the same currency.
     * @throws IllegalArgumentException if two prices of different currencies are subtracted.
     */
    operator fun minus(price: Price): Price =
        if (currencyCode != price.currencyCode) {
            throw IllegalArgumentException("Cannot subtract different currencies")
        } else {
            // Building from the Float's decimal string keeps 0.3 and 0.1 as decimal 0.3 and 0.1,
            // not their binary expansions. The difference is exact until it is narrowed back to
            // Float.
            val difference = BigDecimal(amount.toString())
                .subtract(BigDecimal(price.amount.toString()))
            copy(amount = difference.toFloat())
        }

    /**
     * You can add two prices only if they have the same currency.
     * @throws IllegalArgumentException if two prices of different currencies are added.
     */
    operator fun plus(price: Price): Price =
        if (currencyCode != price.currencyCode) {
            throw IllegalArgumentException("Cannot add different currencies")
        } else {
            // Uses the same decimal-string conversion as minus, so 0.1 plus 0.2 is computed as
            // exactly 0.3 before narrowing.
            val sum = BigDecimal(amount.toString()).add(BigDecimal(price.amount.toString()))
            copy(amount = sum.toFloat())
        }

    override fun describeContents(): Int = 0

    /**
     * The field order must match createFromParcel: amount first, then the currency name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(amount)
        out.writeString(currencyCode.name)
    }

    companion object {
        /**
         * A null amount becomes 0. A null or unrecognised currency becomes GBP.
         */
        fun of(amount: Float?, currencyCode: String?): Price =
            Price(amount ?: 0.0f, CurrencyCode.safeValueOf(currencyCode))

        @JvmField
        val CREATOR: Parcelable.Creator<Price> = object : Parcelable.Creator<Price> {
            // valueOf throws on an unknown name, unlike safeValueOf. That is safe only for names
            // written by writeToParcel.
            override fun createFromParcel(parcel: Parcel): Price =
                Price(parcel.readFloat(), CurrencyCode.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
        }
    }
}
