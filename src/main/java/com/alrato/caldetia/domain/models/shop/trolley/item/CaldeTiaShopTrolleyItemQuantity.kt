/*
 * Holds an item amount with its unit of measure, formats it for display with localized unit
 * abbreviations, and steps it up or down. Counted (C62) quantities move by one per step. Weighted
 * quantities cannot be incremented, and decrementing one drops it straight to zero.
 */
package com.alrato.caldetia.domain.models.shop.trolley.item

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.resources6.StringResources
import java.text.DecimalFormat

@Parcelize
data class CaldeTiaShopTrolleyItemQuantity(
    val amount: Float,
    val uom: UnitsOfMeasure,
) : Parcelable {
    companion object {
        /**
         * One counted item.
         */
        val DEFAULT = CaldeTiaShopTrolleyItemQuantity(amount = 1f, uom = UnitsOfMeasure.C62)

        private const val KGM_DECIMAL_FORMAT = "##.#"
    }

    /**
     * True for KGM, GRM and LBR.
     */
    val isWeightedQuantity get() = !uom.unitless()

    /**
     * Zero fails, which is what decrementing a weighted quantity produces.
     */
    fun hasValidAmount() = this.amount > 0

    fun displayQuantity(context: Context, multipleUnits: Boolean = false): String {
        return formattedAmount(context = context, multipleUnits)
    }

    private fun formattedAmount(context: Context, multipleUnits: Boolean = false): String = when {
        // A counted amount of 3.0 shows as "3"; with multipleUnits it falls through to the C62
        // branch and shows "3 " plus the abbreviation.
        uom.unitless() && !multipleUnits -> amount.toInt().toString()

        uom == UnitsOfMeasure.KGM ->
            DecimalFormat(KGM_DECIMAL_FORMAT).format(amount) + uom.abbreviatedString(context)

        uom == UnitsOfMeasure.C62 -> "${amount.toInt()} ${uom.abbreviatedString(context)}"

        else -> "${amount.toInt()}${uom.abbreviatedString(context)}"
    }

    fun incremented(): CaldeTiaShopTrolleyItemQuantity {
        // A weighted quantity throws IllegalArgumentException here.
        require(uom.unitless()) { "Only unitless quantities can be incremented" }
        return copy(amount = amount + 1)
    }

    fun decremented(): CaldeTiaShopTrolleyItemQuantity {
        // A weighted quantity subtracts its whole amount, so 0.8 kg becomes 0.
        val decrementAmount: Float = if (uom.unitless()) 1f else this.amount
        val newAmount: Float = this.amount - decrementAmount
        return copy(amount = newAmount)
    }

    /**
     * Only amounts are compared; units are ignored.
     */
    operator fun compareTo(other: CaldeTiaShopTrolleyItemQuantity): Int = amount.compareTo(other.amount)
}

private fun UnitsOfMeasure.abbreviatedString(context: Context): String {
    return when (this) {
        UnitsOfMeasure.KGM -> context.getString(StringResources.trolley_measure_kilogram_abbreviated)
        UnitsOfMeasure.GRM -> context.getString(StringResources.trolley_measure_gram_abbreviated)
        UnitsOfMeasure.LBR -> context.getString(StringResources.trolley_measure_pound_abbreviated)
        UnitsOfMeasure.C62 -> context.getString(StringResources.trolley_measure_each_abbreviated)
    }
}

// Only counted items (each) are unitless; weights are not
fun UnitsOfMeasure.unitless(): Boolean = when (this) {
    UnitsOfMeasure.KGM, UnitsOfMeasure.GRM, UnitsOfMeasure.LBR -> false
    UnitsOfMeasure.C62 -> true
}
