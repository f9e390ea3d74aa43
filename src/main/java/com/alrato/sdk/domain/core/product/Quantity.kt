package com.alrato.sdk.domain.core.product

import android.os.Parcel
import android.os.Parcelable
import kotlin.math.max
import kotlin.math.min

/**
 * This class holds the quantity value of [amount] and the unit of measure [unitsOfMeasure].
 * Use the operators to increase, decrease or subtract quantities.
 * E.g. when two quantities are subtracted, and they have different [UnitsOfMeasure],
 * the [amount] of the resulting [Quantity] will be set to 0, while
 * the same measures will yield subtraction of amounts.
 */
data class Quantity(
    val amount: Float = 0f,
    val unitsOfMeasure: UnitsOfMeasure = UnitsOfMeasure.C62
) : Parcelable {

    /**
     * @return true if this item uses a weight unit of measure
     */
    fun isWeightedMeasure(): Boolean =
        !unitsOfMeasure.isC62()

    /**
     * @return true if this item does not use a weight unit of measure
     */
    fun isNonWeightedMeasure(): Boolean =
        unitsOfMeasure.isC62()

    /**
     * Checks if the unit of measure is the same for both weighted measure.
     */
    infix fun isSameWeightedMeasure(other: Quantity): Boolean =
        isWeightedMeasure() && unitsOfMeasure == other.unitsOfMeasure

    /**
     * Checks if both quantities are in non weightage measure.
     */
    infix fun hasSameNonWeightedMeasure(other: Quantity): Boolean =
        isNonWeightedMeasure() && other.isNonWeightedMeasure()

    /**
     * @return true if this Quantity is empty.
     */
    fun isZero(): Boolean =
        amount == 0f

    /**
     * @return true if this Quantity is equal to minimal quantity that can be set
     * for this [unitsOfMeasure].
     */
    fun isMinimalAmountForUnitOfMeasure(): Boolean = amount == unitsOfMeasure.increment

    /**
     * True only when this is C62 and the other uses a weight unit.
     */
    fun changedNonWeightedToWeighted(other: Quantity): Boolean =
        isNonWeightedMeasure() && other.isWeightedMeasure()

    /**
     * True only when this uses a weight unit and the other is C62.
     */
    fun changedWeightedToNonWeighted(other: Quantity): Boolean =
        isWeightedMeasure() && other.isNonWeightedMeasure()

    /**
     * Increases the amount by the unit's increment, capped at the maximum amount.
     */
    operator fun inc(): Quantity =
        copy(
            amount = min(a = this.amount + unitsOfMeasure.increment, b = unitsOfMeasure.maxAmount)
        )

    /**
     * Decreases the amount by the unit's increment, not going below 0.
     */
    operator fun dec(): Quantity =
        copy(amount = max(a = 0f, b = this.amount - unitsOfMeasure.increment))

    /**
     * You can subtract two quantities only if they have the same units of measure.
     * @return [Quantity] with subtracted [amount] if both have the same
     * [UnitsOfMeasure], otherwise this [Quantity] with 0 as [amount].
     */
    operator fun minus(other: Quantity): Quantity =
        if (unitsOfMeasure == other.unitsOfMeasure) {
            // There is no floor here, unlike dec. For example, 2 minus 5 of the same unit gives
            // -3.
            copy(amount = amount - other.amount)
        } else {
            // Mismatched units yield a zero amount rather than throwing, unlike Price.
            copy(amount = 0f)
        }

    /**
     * Units are ignored, so 1 KGM compares as less than 500 GRM.
     */
    operator fun compareTo(other: Quantity): Int =
        amount.compareTo(other.amount)

    override fun describeContents(): Int = 0

    /**
     * The field order must match createFromParcel: amount, then the unit name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(amount)
        out.writeString(unitsOfMeasure.name)
    }

    companion object {
        fun emptyNonWeighted(): Quantity = Quantity()
        fun emptyOf(unitsOfMeasure: UnitsOfMeasure): Quantity = Quantity(0f, unitsOfMeasure)
        /**
         * A null amount becomes 0. A null or unrecognised unit becomes C62.
         */
        fun of(amount: Float?, uom: String?): Quantity =
            Quantity(amount ?: 0f, UnitsOfMeasure.safeValueOf(uom))

        @JvmField
        val CREATOR: Parcelable.Creator<Quantity> = object : Parcelable.Creator<Quantity> {
            // valueOf throws on a name that writeToParcel would never produce.
            override fun createFromParcel(parcel: Parcel): Quantity = Quantity(
                amount = parcel.readFloat(),
                unitsOfMeasure = UnitsOfMeasure.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<Quantity?> = arrayOfNulls(size)
        }
    }
}
