package product.values

import checkoutstate.Movement

import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.UnitsOfMeasure

/**
 * A typed, [Long] like wrapper class for quantity.
 */
class Quantity2(val value: Long) {

    companion object {

        /**
         * toLong truncates toward zero, so 2.7f becomes 2.
         */
        fun ofAmount(amount: Float): Quantity2 = Quantity2(amount.toLong())

        fun ofCount(quantity: Int): Quantity2 = Quantity2(quantity.toLong())

        fun fromQuantity(quantity: Quantity): Quantity2 =
            Quantity2(
                value = when (quantity.unitsOfMeasure) {
                    // Only C62 keeps its amount, truncated. Every other unit counts as one.
                    UnitsOfMeasure.C62 -> quantity.amount.toLong()
                    else -> 1L
                }
            )

        /**
         * A change of a weighted line as one unit in its direction: 1 for an increase, -1 for a
         * decrease and 0 when unchanged.
         */
        fun fromMovement(movement: Movement): Quantity2 =
            Quantity2(
                when (movement) {
                    Movement.increase() -> 1L
                    Movement.decrease() -> -1L
                    else -> 0L
                }
            )
    }
}
