/*
 * Builds the begin_checkout analytics event. CheckoutItemsEvent turns currency, value, an optional
 * transaction ID and a list of items into a Bundle, and each CheckoutItem becomes its own nested
 * Bundle inside that list.
 */
package app.analytics13

import app.analyticscore.AnalyticsEvent2
import app.analyticscore.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf
import valnolor.ChannelEvent

class BeginCheckoutEvent : AnalyticsEvent2("begin_checkout") {
    companion object

    class CheckoutItemsEvent(
        private val transactionId: String?,
        private val currency: String,
        private val value: Float,
        private val items: List<CheckoutItem>
    ) : ChannelEvent() {
        override fun toBundle(): Bundle {
            // Adds these keys to the bundle returned by ChannelEvent.toBundle() instead of
            // starting from an empty one.
            val bundle = super.toBundle()
            bundle.putString("currency", currency)
            bundle.putFloat("value", value)
            // transaction_id is written only when it is non-null, so a null ID leaves the key
            // absent.
            transactionId?.let {
                bundle.putString("transaction_id", transactionId)
            }
            // Each item is turned into its own Bundle, and the list is copied because
            // putParcelableArrayList takes an ArrayList.
            bundle.putParcelableArrayList("items", ArrayList(items.map { it.toBundle() }))
            return bundle
        }
    }

    class CheckoutItem(
        private val itemId: String,
        private val name: String,
        private val price: Double?,
        private val quantity: Long,
        private val itemVariant: String
    ) :
        EventParams {
        override fun toBundle(): Bundle = bundleOf(
            "item_id" to itemId,
            "item_name" to name,
            "quantity" to quantity,
            "item_variant" to itemVariant
        ).apply {
            // A null price leaves the key out instead of writing zero.
            price?.let {
                putDouble("price", it)
            }
        }
    }
}
