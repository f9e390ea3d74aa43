/*
 * Converts a UI quantity to the domain quantity, keeping the amount and mapping the unit through
 * safeValueOf by its enum name.
 */
package app.mapping

import com.alrato.groceries.shared.models.product.UiQuantity
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.UnitsOfMeasure

fun UiQuantity.toQuantity(): Quantity =
    Quantity(
        amount = amount,
        unitsOfMeasure = UnitsOfMeasure.safeValueOf(unitsOfMeasure.name),
    )
