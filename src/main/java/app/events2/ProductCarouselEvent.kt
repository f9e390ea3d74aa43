/*
 * Models product carousel interactions as a sealed set of events, each of which knows which
 * CarouselActionListener callback it maps to. A caller calls dispatch with a listener, and the
 * event passes its own fields on as arguments, so callers need no branch over the subtypes. Events
 * with no data are singleton objects. Events that carry carousel, line and position data are data
 * classes, so two events with equal fields compare equal.
 */
package app.events2

import com.alrato.groceries.shared.models.product.UnitOfMeasure
import com.alrato.groceries.shared.models.product.UiQuantity
import landingscreen.CarouselActionListener

/**
 * Sealed, so a when over this type is exhaustive once every subtype is listed, with no else branch
 * needed.
 */
sealed interface ProductCarouselEvent {
    fun dispatch(handler: CarouselActionListener)

    /**
     * Holds no data, so one shared instance serves every dispatch; it forwards to onBack with no
     * arguments.
     */
    object CarouselOpenedEvent : ProductCarouselEvent {
        override fun dispatch(handler: CarouselActionListener) { handler.onBack() }
    }

    object CarouselClosedEvent : ProductCarouselEvent {
        override fun dispatch(handler: CarouselActionListener) { handler.onDismissed() }
    }

    data class ProductCarouselTabSelect(val carouselId: Int, val tab: String) : ProductCarouselEvent {
        override fun dispatch(handler: CarouselActionListener) {
            handler.onTabSelected(carouselId, tab)
        }
    }

    data class ProductViewed(
        val carouselId: Int,
        val lineNumber: String,
        val index: Int
    ) : ProductCarouselEvent {
        override fun dispatch(handler: CarouselActionListener) {
            // Forwards to onItemRemoved, passing carouselId, lineNumber and index unchanged and in
            // the same order.
            handler.onItemRemoved(carouselId, lineNumber, index)
        }
    }

    data class ProductClick(
        val carouselId: Int,
        val lineNumber: String,
        val productId: String,
        val hasPromotion: Boolean,
        val promotionDescription: String?,
        val index: Int
    ) : ProductCarouselEvent {
        override fun dispatch(handler: CarouselActionListener) {
            // promotionDescription may be null and is passed through as is; hasPromotion is sent
            // as its own flag and is not derived from the description.
            handler.onPromotionSelected(
                carouselId,
                lineNumber,
                productId,
                hasPromotion,
                promotionDescription,
                index
            )
        }
    }

    data class IncreaseProductQuantityClick(
        val carouselId: Int,
        val lineNumber: String,
        val index: Int,
    ) : ProductCarouselEvent {
        override fun dispatch(handler: CarouselActionListener) {
            handler.onItemAdded(carouselId, lineNumber, index)
        }
    }

    data class DecreaseProductQuantityClick(
        val carouselId: Int,
        val lineNumber: String,
        val index: Int
    ) : ProductCarouselEvent {
        override fun dispatch(handler: CarouselActionListener) {
            handler.onItemClicked(carouselId, lineNumber, index)
        }
    }

    data class UnitsOfMeasureDropdownClick(
        val carouselId: Int,
        val lineNumber: String,
        val uom: UnitOfMeasure,
        val index: Int
    ) : ProductCarouselEvent {
        override fun dispatch(handler: CarouselActionListener) {
            handler.onUnitChanged(carouselId, lineNumber, uom, index)
        }
    }

    data class AddPersonalisedCakeToTrolley(
        val carouselId: Int,
        val lineNumber: String,
        val quantity: UiQuantity,
        val index: Int
    ) : ProductCarouselEvent {
        override fun dispatch(handler: CarouselActionListener) {
            // The UiQuantity is handed to onQuantityChanged unchanged, between lineNumber and
            // index.
            handler.onQuantityChanged(carouselId, lineNumber, quantity, index)
        }
    }
}
