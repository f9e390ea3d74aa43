/*
 * Holds a product quantity with its unit of measure and parcels it as a float plus the unit's enum
 * name. It also steps the amount and formats it for display. increment and decrement return new
 * copies one unit apart, so callers must keep the returned value. toDisplayString picks one of
 * four formats from the unit and the multipleUnits flag. The factory turns nullable input into an
 * Outcome.
 */
package com.alrato.sdk.domain.core.shop.trolley.item

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.text.DecimalFormat
import com.alrato.groceries.shared.models.product.UnitOfMeasure
import outcome.Outcome

/**
 * @param amount - quantity of a product in the given unit of measure.
 */
data class CaldeTiaShopTrolleyItemQuantity(
    val amount: Float,
    val uom: UnitOfMeasure
) : Parcelable {

    override fun describeContents() =
        0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(amount)
        parcel.writeString(uom.name)
    }

    class ParcelCreator : Parcelable.Creator<CaldeTiaShopTrolleyItemQuantity> {
        override fun createFromParcel(parcel: Parcel) =
            CaldeTiaShopTrolleyItemQuantity(
                amount = parcel.readFloat(),
                uom = UnitOfMeasure.valueOf(parcel.readString())
            )

        override fun newArray(size: Int) = arrayOfNulls<CaldeTiaShopTrolleyItemQuantity>(size)
    }

    /** @return string representation of the amount */
    fun toDisplayString(
        context: Context,
        multipleUnits: Boolean = false
    ): String =
        formatAmount(context, multipleUnits)

    /**
     * The result can reach zero or go negative; for example, 1 becomes 0. isPositive lets the
     * caller detect that.
     */
    fun decrement() =
        copy(amount = amount + -1f)

    fun increment() =
        copy(amount = amount + 1f)

    fun isPositive() =
        amount > 0f

    /**
     * The first three branches apply only when multipleUnits is true or uom.isC62() is false. For
     * KGM, 1.5 shows as "1.5" and 2.0 as "2", each followed directly by the abbreviation. For C62,
     * 3 shows as "3", then a space, then the abbreviation. In the last branch the bare amount is
     * truncated toward zero, so 2.7 shows as "2".
     */
    private fun formatAmount(
        context: Context,
        multipleUnits: Boolean
    ) =
        when {
            (multipleUnits || !uom.isC62()) &&
                uom == UnitOfMeasure.KGM ->
                "${DecimalFormat("##.#").format(amount)}${uom.abbrevation.resolve(context.resources)}"
            (multipleUnits || !uom.isC62()) &&
                uom == UnitOfMeasure.C62 ->
                "${amount.toInt()} ${uom.abbrevation.resolve(context.resources)}"
            // Any other unit under the same condition: the amount is truncated to an integer and
            // joined to the abbreviation with no space.
            multipleUnits || !uom.isC62() ->
                "${amount.toInt()}${uom.abbrevation.resolve(context.resources)}"
            else ->
                amount.toInt().toString()
        }

    companion object Factory {
        @JvmField
        val CREATOR = ParcelCreator()

        /**
         * One C62 unit, shared by getOne and used as the quantity of placeholder trolley items.
         */
        private val ONE = CaldeTiaShopTrolleyItemQuantity(1f, UnitOfMeasure.C62)
        fun getOne() =
            ONE

        /**
         * @param amount - quantity of a product, `null` results in a failure.
         * @param uom - unit of measure code, can be `null`.
         */
        fun create(
            amount: Double?,
            uom: String?
        ): Outcome<CaldeTiaShopTrolleyItemQuantity> =
            try {
                // A null amount throws here, and the catch below returns it as a Failure.
                requireNotNull(amount) { "The product quantity should not be null" }
                Outcome.Success(CaldeTiaShopTrolleyItemQuantity(amount.toFloat(), UnitOfMeasure.findByName(uom)))
            } catch (e: Throwable) {
                // Any exception from findByName or the conversion is also returned as a Failure
                // rather than thrown.
                Outcome.Failure(e)
            }
    }
}
