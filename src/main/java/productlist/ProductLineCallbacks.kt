/*
 * Each callback names a line by its line number and, for most actions, its index in the list.
 * getProductForLine is the only member that returns a value, a nullable product looked up by line
 * number.
 */
package productlist

import com.alrato.groceries.shared.models.product.Product
import com.alrato.groceries.shared.models.product.UiQuantity
import com.alrato.sdk.domain.core.product.UnitsOfMeasure

/**
 * Callback interface for product line actions.
 */
interface ProductLineCallbacks {
    fun onQuantityChanged(lineNumber: String, quantity: UiQuantity, index: Int)
    fun onQuantityEntered(lineNumber: String, quantity: UiQuantity, index: Int)
    fun onUnitChanged(lineNumber: String, selectedUom: UnitsOfMeasure, index: Int)
    fun onItemRemoved(lineNumber: String, index: Int)
    fun onLineTapped(lineNumber: String, index: Int)
    fun onCartCleared()
    fun getProductForLine(lineNumber: String): Product?
}
