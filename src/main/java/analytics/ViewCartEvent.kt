/*
 * Defines the view_cart event. Its parameters reuse CartItemEvent.CartItem to build each item
 * Bundle and add trolley totals, the estimated value and the checkout option. It sends the same
 * trolley keys as CartSummary but has no transaction id, source screen, event trigger or finding
 * method.
 */
package analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import app.checkout4.CheckoutMode
import app.mapping.roundedAmount
import app.tracking.AnalyticsEvent
import app.tracking.EventParams
import com.alrato.sdk.domain.core.product.Price

class ViewCartEvent : AnalyticsEvent(eventName = "view_cart") {
    class ViewCartParams(
        private val items: List<CartItemEvent.CartItem>,
        private val estimatedValue: Price,
        private val checkoutOption: CheckoutMode,
        private val trolleyState: String,
        private val spendThreshold: String,
        private val slotBooked: String,
        private val unavailableItemCount: Int,
        private val valsaVikCount: Int,
        private val totalItemsCount: Int,
        private val totalOffersCount: Int,
    ) : EventParams {
        /**
         * Unlike CartSummary, currency is passed as the currency code object itself rather than
         * its name, so bundleOf stores it as whatever type that object is instead of a String. The
         * value is still rounded.
         */
        override fun toBundle() =
            bundleOf(
                "items" to items.mapTo(ArrayList<Bundle>()) { it.toBundle() },
                "value" to estimatedValue.roundedAmount(),
                "currency" to estimatedValue.currencyCode,
                "checkout_option" to checkoutOption.v,
                "trolley_state" to trolleyState,
                "spend_threshold" to spendThreshold,
                "slot_booked" to slotBooked,
                "unavailable_item_count" to unavailableItemCount,
                "incomplete_offers_count" to valsaVikCount,
                "total_items_count" to totalItemsCount,
                "total_offers_count" to totalOffersCount,
            )
    }

    companion object
}
