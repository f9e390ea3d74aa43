/*
 * Analytics event for navigating to the book-slot selector. SelectorArgs takes the current segment
 * label and writes its string into a Bundle under the key selector_state.
 */
package booking.slot

import analytics.AnalyticsEvent2
import analytics.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf

class BookSlotSelectorRoute : AnalyticsEvent2("navigate_book_slot_selector") {

    companion object

    class SelectorArgs(
        private val selectorState: SlotSegmentLabel,
    ) : EventParams {

        override fun toBundle(): Bundle {
            return bundleOf(
                "selector_state" to selectorState.value,
            )
        }
    }
}
