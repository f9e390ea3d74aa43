/*
 * Callbacks through which a product carousel reports user actions and screen events. Item events
 * carry the carousel id, the product's line number and its index in the carousel, so one listener
 * can serve several carousels. Other members cover refresh, load, close, back, dismissal, tab
 * changes and bottom-sheet visibility.
 */
package landingscreen

import com.alrato.groceries.shared.models.product.UiQuantity
import com.alrato.groceries.shared.models.product.UnitOfMeasure

interface CarouselActionListener {
    fun onRefresh()

    fun onItemClicked(
        carouselId: Int,
        lineNumber: String,
        index: Int,
    )

    fun onLoaded()

    fun onClose()

    fun onBack()

    fun onItemAdded(
        carouselId: Int,
        lineNumber: String,
        index: Int,
    )

    fun onItemRemoved(
        carouselId: Int,
        lineNumber: String,
        index: Int,
    )

    /**
     * promotionDescription may be null, and hasPromotion is passed separately from it.
     */
    fun onPromotionSelected(
        carouselId: Int,
        lineNumber: String,
        productId: String,
        hasPromotion: Boolean,
        promotionDescription: String?,
        index: Int,
    )

    fun onQuantityChanged(
        carouselId: Int,
        lineNumber: String,
        quantity: UiQuantity,
        index: Int,
    )

    fun showBottomSheet(showBottomSheet: Boolean)

    fun onDismissed()

    fun onTabSelected(
        carouselId: Int,
        tab: String,
    )

    fun onUnitChanged(
        carouselId: Int,
        lineNumber: String,
        uom: UnitOfMeasure,
        index: Int,
    )
}
