/*
 * Product entries identified by SKU, with one shared EmptyProduct whose identifier is empty.
 */
package app.trolley.content

import com.alrato.groceries.features.sytelor.models.sytelor.OrderProduct

sealed class ProductItem(id: String) : IdentifiedItem(id) {

    data class ProductContent(val product: OrderProduct) : ProductItem(product.sku) {
        /**
         * True when the product forbids quantity changes.
         */
        val hasRestriction: Boolean
            get() = !product.product.allowsQuantityChange

        /**
         * Exact float comparison, so any non-zero amount, including a negative one, counts.
         */
        val hasQuantity: Boolean
            get() = product.trolleyQuantity.amount != 0f
    }

    class EmptyProduct private constructor() : ProductItem("") {
        companion object {
            val EMPTY: EmptyProduct = EmptyProduct()
        }
    }
}
