/*
 * Events a product list sends back: taps on a product or its add button with the list position,
 * refresh, line number and category picks, and promotion actions.
 */
package callbacks

import com.alrato.groceries.shared.models.product.Product
import app.promotion.navigation.PromotionData

interface ProductListCallbacks {
    fun onProductClick(product: Product, position: Int)
    fun onLineNumberSelected(lineNumber: String)
    fun onRefresh()
    fun onAction(action: PromotionData)
    fun onProductAddClick(product: Product, position: Int)
    fun onCategorySelected(categoryId: String)
}
