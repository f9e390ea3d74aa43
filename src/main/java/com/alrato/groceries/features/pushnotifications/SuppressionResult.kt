/*
 * Describes whether a notification is suppressed and, if so, the reason and the slot-booking
 * policies involved.
 */
package com.alrato.groceries.features.pushnotifications

import app.slotbooking.SlotBookingPolicy

sealed class SuppressionResult {
    object NotSuppressed : SuppressionResult()

    data class Suppressed(
        val reason: SuppressNotificationReason,
        val permissions: List<SlotBookingPolicy>
    ) : SuppressionResult()
}
