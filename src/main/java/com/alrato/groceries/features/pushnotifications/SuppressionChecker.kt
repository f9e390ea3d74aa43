/*
 * Decides whether a push should be hidden. Flags in the message data select which policies apply,
 * and each selected policy is tested against the first value of the trolley or booked-slot stream.
 * A Suppressed result carries the matching reason and every selected policy.
 */
package com.alrato.groceries.features.pushnotifications

import kotlinx.coroutines.flow.firstOrNull
import app.slot.booking.GetBookedSlot
import app.datetime.DateFormatterUtils
import app.slotbooking.SlotBookingPolicy
import app.trolley.service.TrolleyObserver

class SuppressionChecker(
    private val getTrolley: TrolleyObserver,
    private val getBookedSlot: GetBookedSlot
) {
    private fun buildSuppressionReasons(data: Map<String, String>): List<SlotBookingPolicy> {
        // String?.toBoolean is true only for "true" in any letter case, so a missing or different
        // value turns the policy off.
        val suppressIfAmending = data["suppress_if_amending"].toBoolean()
        val suppressIfSlotBooked = data["suppress_if_slot_booked"].toBoolean()
        return listOfNotNull(
            if (suppressIfAmending) SlotBookingPolicy.WHEN_NOT_AMENDING else null,
            if (suppressIfSlotBooked) SlotBookingPolicy.WHEN_NO_SLOT_BOOKED else null
        )
    }

    /**
     * Only the first emission is read; an empty stream or a null slot counts as not booked.
     */
    private suspend fun isSlotBooked(): Boolean =
        getBookedSlot.observeBookedSlot()
            .firstOrNull()?.isBooked { isValidDate(it) } ?: false

    private suspend fun isAmendingOrder() =
        getTrolley.observe().firstOrNull()?.isAmendingOrder ?: false

    private fun isValidDate(date: String?): Boolean =
        (date != null && DateFormatterUtils.hasInstantPassed(date))

    @Suppress("ReturnCount")
    suspend fun checkSuppression(data: Map<String, String>): SuppressionResult {
        val suppressionReasons = buildSuppressionReasons(data)
        val hasAmendmentSuppression = SlotBookingPolicy.WHEN_NOT_AMENDING in suppressionReasons
        val hasSlotBookedSuppression = SlotBookingPolicy.WHEN_NO_SLOT_BOOKED in suppressionReasons

        // Amending wins: with both flags set and both conditions true, the reason is
        // AmendingOrder. The && skips reading a stream whose flag is off.
        return if (hasAmendmentSuppression && isAmendingOrder()) {
            SuppressionResult.Suppressed(SuppressNotificationReason.AmendingOrder, suppressionReasons)
        } else if (hasSlotBookedSuppression && isSlotBooked()) {
            SuppressionResult.Suppressed(SuppressNotificationReason.SlotBooked, suppressionReasons)
        } else {
            SuppressionResult.NotSuppressed
        }
    }
}
