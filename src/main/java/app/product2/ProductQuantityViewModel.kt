/*
 * Exposes a product's trolley quantity to data-binding views, deriving whether its unit can be
 * changed and whether the row is available. quantityLabel formats the live trolley quantity with
 * isEditable, which is computed once at construction.
 */
package app.product2

import android.content.Context
import androidx.databinding.BaseObservable
import app.mapping.toSharedQuantity
import app.product.quantity.QuantityFormatter
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.UnitsOfMeasure

open class ProductQuantityViewModel(
    private val context: Context,
    val product: Product,
    val position: Int,
) : BaseObservable() {

    var isSelected = true

    val isEditable: Boolean = when {
        // With an explicit unit list, editing needs more than one unit and persistDefault false;
        // for example, two units with persistDefault false gives true.
        product.unitsOfMeasure != null -> !(product.persistDefault || product.unitsOfMeasure.size <= 1)

        product.persistDefault -> false
        else -> product.quantityInfo?.unitsOfMeasure != UnitsOfMeasure.C62
    }

    val quantity: Quantity
        get() = product.trolleyQuantity

    val quantityLabel: String
        get() {
            val quantityMapped = quantity.toSharedQuantity()
            return QuantityFormatter.formatMeasure(
                context,
                quantityMapped.unitsOfMeasure,
                quantity.amount,
                isEditable,
            )
        }

    val isAvailable
        get() = product.canIncreaseQuantity && isSelected

    /**
     * Sold-loose products are unavailable even with a positive amount, and an amount of zero or
     * below makes any product unavailable.
     */
    val isUnavailable
        get() = isRestricted || !hasPositiveAmount

    val isRestricted
        get() = product.isSoldLoose

    val hasPositiveAmount
        get() = quantity.amount > 0
}
