package productlist

import app.promotion.navigation.PromotionData
import com.alrato.groceries.shared.models.product.UiQuantity
import com.alrato.groceries.shared.models.product.UnitOfMeasure

/**
 * Most callbacks identify a line by lineNumber plus an index. onLinePositioned passes a position
 * instead.
 */
interface ProductLineListener {
    fun onIncrementQuantity(lineNumber: String, quantity: UiQuantity, index: Int)
    fun onDecrementQuantity(lineNumber: String, quantity: UiQuantity, index: Int)
    fun onUnitSelected(lineNumber: String, currentUnit: UnitOfMeasure, index: Int)
    fun removeItem(lineNumber: String, index: Int)
    /**
     * promotionDescription is a non-null String even when hasPromotion is false.
     */
    fun onProductTapped(lineNumber: String, productId: String, hasPromotion: Boolean, promotionDescription: String, index: Int)
    fun onRefresh()
    fun onClearAll()
    fun onPromotionTapped(action: PromotionData)
    fun onLinePositioned(lineNumber: String, position: Int)
    fun onQuantityChanged(lineNumber: String, quantity: UiQuantity, index: Int)
}
