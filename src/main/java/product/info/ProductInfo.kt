/*
 * Extends the product card view model for order-details products with a title built from the
 * product's default quantity.
 */
package product.info

import android.content.Context
import app.mapping.orZeroQuantity
import app.mapping.toSharedQuantity
import app.orderdetails.OrderDetailsProduct
import app.product.quantity.QuantityFormatter
import product.card.ProductViewModel

class ProductInfo(product: OrderDetailsProduct, context: Context) : ProductViewModel(product, context) {

    fun formatTitle(): String {
        val defaultQuantity = product.defaultQuantity
        // The default quantity goes through orZeroQuantity and toSharedQuantity before being
        // formatted with the context's patterns.
        return QuantityFormatter.formatQuantityWithPatterns(context, defaultQuantity.orZeroQuantity().toSharedQuantity())
    }
}
