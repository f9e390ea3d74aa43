package app.carousel.actions

import com.alrato.groceries.shared.models.product.UiQuantity
import com.alrato.groceries.shared.models.product.UnitOfMeasure

/**
 * What a product carousel reports: taps on a pod, its quantity buttons and unit, a pod coming into
 * view, and a tab chosen. A carousel is named by its id and a product by its line number; index is
 * the pod's place in the carousel.
 */
interface ProductCarouselActions {
    fun onQuantityClick(carouselId: Int, lineNumber: String, quantity: UiQuantity, index: Int)

    fun onProductClick(
        carouselId: Int,
        lineNumber: String,
        productId: String,
        isSponsored: Boolean,
        adId: String?,
        index: Int
    )

    fun onProductImpression(carouselId: Int, lineNumber: String, index: Int)

    fun onIncreaseQuantity(carouselId: Int, lineNumber: String, index: Int)

    fun onDecreaseQuantity(carouselId: Int, lineNumber: String, index: Int)

    fun onCarouselTabSelected(carouselId: Int, tab: String)

    fun onUomChange(carouselId: Int, lineNumber: String, uom: UnitOfMeasure, qtyVal: Int)
}
