/*
 * Parcelable quantity pairing a float amount with a unit of measure, where C62 means a count and
 * any other unit a weight. Stepping moves by the unit's increment, kept between zero and the
 * unit's maxAmount. Subtraction only works when both units are equal, and the companion builds
 * instances, including from an order ItemQuantity.
 */
package com.alrato.groceries.shared.models.product

import android.os.Parcelable
import com.alrato.sdk.domain.core.product.UnitsOfMeasure
import com.alrato.sdk.services.orders.model.ItemQuantity
import kotlin.math.max
import kotlin.math.min
import kotlinx.parcelize.Parcelize

@Parcelize
data class Quantity(
    val amount: Float = 0f,
    val unitsOfMeasure: UnitsOfMeasure = UnitsOfMeasure.C62
) : Parcelable {
    fun isZero() = amount == 0f
    fun isCount() = unitsOfMeasure.isC62()
    fun isWeight() = !unitsOfMeasure.isC62()
    fun isCountWithWeight(other: Quantity) = isCount() && other.isWeight()
    fun isWeightWithCount(other: Quantity) = isWeight() && other.isCount()

    fun hasSameWeightUnit(other: Quantity) = isWeight() && unitsOfMeasure == other.unitsOfMeasure
    fun bothCount(other: Quantity) = isCount() && other.isCount()


    /**
     * Clamped at zero, e.g. amount 0.2 with increment 0.5 gives 0 rather than -0.3.
     */
    fun decrement() = copy(
        amount = max(
            0f,
            amount - unitsOfMeasure.increment
        )
    )

    fun increment() = copy(
        amount = min(
            amount + unitsOfMeasure.increment,
            unitsOfMeasure.maxAmount
        )
    )

    /**
     * Different units give zero instead of an error, and equal units are not clamped, so the
     * result can go negative.
     */
    fun subtract(other: Quantity) = if (unitsOfMeasure == other.unitsOfMeasure) {
        copy(amount = amount - other.amount)
    } else {
        copy(amount = 0f)
    }

    fun isUnitStep() = amount == unitsOfMeasure.increment

    companion object {
        fun empty() = Quantity()
        fun withUnits(unitsOfMeasure: UnitsOfMeasure) = Quantity(0f, unitsOfMeasure)

        fun fromItemQuantity(itemQuantity: ItemQuantity) = Quantity(
            amount = itemQuantity.number ?: 0f,
            unitsOfMeasure = UnitsOfMeasure.safeValueOf(itemQuantity.code?.name ?: "")
        )
    }
}
