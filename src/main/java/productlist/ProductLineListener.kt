/*
 * Events from a product list screen. Actions on list lines carry a line number and index, while
 * refresh and clear-all apply to the whole list.
 */
package productlist

import app.promotion.navigation.PromotionData
import com.alrato.groceries.shared.models.product.UiQuantity
import com.alrato.groceries.shared.models.product.UnitOfMeasure

interface ProductLineListener {
    fun onIncrementQuantity(lineNumber: String, quantity: UiQuantity, index: Int)
    fun onDecrementQuantity(lineNumber: String, quantity: UiQuantity, index: Int)
    fun onUnitSelected(lineNumber: String, currentUnit: UnitOfMeasure, index: Int)
    fun removeItem(lineNumber: String, index: Int)
    /**
     * Here promotionDescription is non-null, unlike the nullable one in the carousel's
     * onProductClicked.
     */
    fun onProductTapped(lineNumber: String, productId: String, hasPromotion: Boolean, promotionDescription: String, index: Int)
    fun onRefresh()
    fun onClearAll()
    fun onPromotionTapped(action: PromotionData)
    /**
     * Reports a position for a line number, separate from the index the action callbacks pass.
     */
    fun onLinePositioned(lineNumber: String, position: Int)
    fun onQuantityChanged(lineNumber: String, quantity: UiQuantity, index: Int)

    // The recommendations carousel of a product list reports its pods' events through these; pods
    // are named by product id and their index in the carousel.
    fun onViewAllRecommendedClicked()
    fun onCarouselFavouriteClicked(productId: String, position: Int)
    fun onProductClicked(title: String, productId: String, hasPromotion: Boolean, promotionDescription: String?, position: Int)
    fun onPromotionClicked(promotion: PromotionData)
    fun onPlusQuantityClicked(productId: String, quantity: UiQuantity, position: Int)
    fun onMinusQuantityClicked(productId: String, quantity: UiQuantity, position: Int)
    fun onUomClicked(productId: String, unit: UnitOfMeasure, position: Int)
    fun openPersonalisedCakeBottomSheet(productId: String, quantity: UiQuantity, position: Int)
    fun onDepositChargeClicked()
    fun onProductViewed(productId: String, position: Int)
}
