/*
 * Defines the book_slot analytics event and its parameter set, which toBundle flattens into one
 * Bundle of slot type, date and time text, duration, branch, transaction and variant.
 */
package app.analytics4

import app.analytics.Analytics
import android.os.Bundle
import androidx.core.os.bundleOf
import app.slot.display.FormattedDate
import app.slot.display.SlotTypeLabel
import app.slot.display.TimeRange

class BookSlotEvent : Analytics.AnalyticsEvent2("book_slot") {
    companion object

    internal class BookSlotParams2(
        private val transactionId: String,
        private val slotType: SlotTypeLabel,
        private val slotDate: FormattedDate,
        private val slotTime: TimeRange,
        private val slotDuration: String,
        private val branchId: Int,
        private val maxCharge: Int?,
        private val minCharge: Int?,
        private val chosenSlotCharge: Int?,
        private val variant: String?,
    ) : Analytics.EventParams {
        /**
         * slot_booked_successful is always the literal string YES; it is not derived from any
         * constructor value.
         */
        override fun toBundle(): Bundle = bundleOf(
            "transaction_id" to transactionId,
            "book_slot_type" to slotType.text,
            "book_slot_date" to slotDate.text,
            "book_slot_time" to slotTime.text,
            "branch_id" to branchId,
            "slot_booked_successful" to "YES",
            "slot_duration" to slotDuration,
            "book_slot_variant" to variant,
        ).apply {
            // Each charge is added only when non-null, so a missing charge leaves its key out of
            // the Bundle rather than storing a null; for example minCharge 150 with maxCharge null
            // gives only slot_min_charge 150.
            if (maxCharge != null) putInt("slot_max_charge", maxCharge)
            if (minCharge != null) putInt("slot_min_charge", minCharge)
            if (chosenSlotCharge != null) putInt("chosen_slot_charge", chosenSlotCharge)
        }
    }
}
