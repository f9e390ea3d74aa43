/*
 * Describes the view_slot_grid analytics event built directly from its constructor values; unlike
 * the other slot events here it extends AnalyticsEvent and carries no separate params class.
 */
package app.analytics4

import app.analytics.events2.AnalyticsEvent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.slot.display.SlotTypeLabel

class ViewSlotGridEvent(
    private val slotType: SlotTypeLabel,
    private val averageNumberOfAvailableSlots: Int,
    private val postcode: String,
    private val branchId: Int,
    private val maxCharge: Int?,
    private val minCharge: Int?,
    private val greenLeafSlotsCount: Int,
    private val variant: String?,
    private val valtaViaStatus: String?,
) : AnalyticsEvent("view_slot_grid") {
    override fun toBundle(): Bundle = bundleOf(
        "book_slot_type" to slotType.text,
        "average_number_of_available_slots" to averageNumberOfAvailableSlots,
        "postcode" to postcode,
        "branch_id" to branchId,
        "number_of_available_green_slots" to greenLeafSlotsCount,
        "book_slot_variant" to variant,
    ).apply {
        // The charges and valtaViaStatus are written only when non-null, so absent values leave no
        // key, while a null variant is still stored under book_slot_variant; valtaViaStatus goes
        // under delivery_pass_status.
        if (maxCharge != null) putInt("slot_max_charge", maxCharge)
        if (minCharge != null) putInt("slot_min_charge", minCharge)
        if (valtaViaStatus != null) putString("delivery_pass_status", valtaViaStatus)
    }
}
