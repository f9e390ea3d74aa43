/*
 * Defines the trolley_unavailable event. It reports an item's line number as item_id and the
 * quantity it previously had in the basket, unwrapped from the Quantity type to its raw value.
 */
package analytics

import androidx.core.os.bundleOf
import app.tracking.AnalyticsEvent
import app.tracking.EventParams
import product.values.Quantity2 as Quantity

class TrolleyUnavailableEvent : AnalyticsEvent(eventName = "trolley_unavailable") {
    class TrolleyUnavailableParams(
        private val lineNumber: String,
        private val quantity: Quantity,
    ) : EventParams {
        override fun toBundle() =
            bundleOf(
                "item_id" to lineNumber,
                "quantity_previously_in_basket" to quantity.value,
            )
    }

    companion object
}
