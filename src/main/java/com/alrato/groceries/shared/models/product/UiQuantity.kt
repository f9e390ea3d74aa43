/*
 * Models a chosen quantity in one unit of measure. The display flags are worked out when the
 * object is built, and each step returns a copy whose amount moves by the unit's step, kept
 * between zero and the unit's maximum.
 */
package com.alrato.groceries.shared.models.product

import app.extensions2.amountVariation
import app.extensions2.maxAmount
import kotlin.math.max
import kotlin.math.min

data class UiQuantity(
    val amount: Float = 0f,
    val unitsOfMeasure: UnitOfMeasure = UnitOfMeasure.C62
) {
    val isWeighed: Boolean = !unitsOfMeasure.isC62()
    val isEach: Boolean = unitsOfMeasure.isC62()
    /**
     * Truncates toward zero, so an amount of 1.5 shows as 1.
     */
    val amountText: String = amount.toInt().toString()
    val isAtMinimum: Boolean = amount == unitsOfMeasure.amountVariation

    val isBelowMaximum: Boolean = amount < unitsOfMeasure.maxAmount

    val isZero: Boolean = amount == 0f

    fun decrement() = copy(amount = max(0f, amount - unitsOfMeasure.amountVariation))

    fun increment() = copy(
        amount = min(
            amount + unitsOfMeasure.amountVariation,
            unitsOfMeasure.maxAmount
        )
    )
}
