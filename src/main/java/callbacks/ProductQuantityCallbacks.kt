/*
 * Quantity events for a product at a list index. Only onProductRemoved must be implemented; the
 * other three have empty default bodies, so an implementer overrides only the ones it needs.
 */
package callbacks

import com.alrato.groceries.features.personalisedmessage.MessageMode
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity

interface ProductQuantityCallbacks {
    fun onQuantityUpdated(product: Product, quantity: Quantity, state: MessageMode, index: Int) {}
    fun onProductInfoClick(product: Product) {}
    fun onQuantityChanged(product: Product, quantity: Quantity, index: Int) {}
    fun onProductRemoved(product: Product, index: Int)
}
