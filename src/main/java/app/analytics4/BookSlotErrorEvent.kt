/*
 * Defines the book_slot_error analytics event and its parameter set, which toBundle packs into a
 * Bundle of the error type, the slot type label text and the variant.
 */
package app.analytics4

import app.analytics.Analytics
import android.os.Bundle
import androidx.core.os.bundleOf
import app.slot.display.SlotTypeLabel

class BookSlotErrorEvent : Analytics.AnalyticsEvent2("book_slot_error") {
    companion object

    internal class BookSlotErrorParams(
        private val slotType: SlotTypeLabel,
        private val slotErrorType: String,
        private val variant: String?,
    ) : Analytics.EventParams {
        /**
         * A null variant is still written under book_slot_variant as a null value, unlike the
         * optional charges in the book_slot event, which are left out when absent.
         */
        override fun toBundle(): Bundle = bundleOf(
            "book_slot_error_type" to slotErrorType,
            "book_slot_type" to slotType.text,
            "book_slot_variant" to variant,
        )
    }
}
