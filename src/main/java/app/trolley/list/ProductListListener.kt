/*
 * Callbacks from product list rows, adding resolve-all, per-position quantity steps, and category,
 * conflict and product clicks to the quantity callbacks.
 */
package app.trolley.list

import callbacks.ProductQuantityCallbacks
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.groceries.shared.models.product.Product

interface ProductListListener : ProductQuantityCallbacks {
    fun onResolveAll()
    fun onIncreaseQuantity(product: Product, position: Int)
    fun onDecreaseQuantity(product: Product, position: Int)
    fun onCategoryClick(categoryId: String)
    fun onConflictClick(conflict: CachedConflict)
    fun onProductClick(product: Product)
}
