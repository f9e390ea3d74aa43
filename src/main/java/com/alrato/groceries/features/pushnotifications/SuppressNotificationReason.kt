/*
 * Sealed set of reasons a push was held back. Each reason pairs a shared title resource with its
 * own text resource. @Parcelize makes each object Parcelable, so it can be passed wherever
 * DeepLinkIntentExtras is expected.
 */
package com.alrato.groceries.features.pushnotifications

import com.alrato.core.deeplinks.DeepLinkIntentExtras
import com.alrato.groceries.R
import kotlinx.parcelize.Parcelize

sealed class SuppressNotificationReason(
    val reasonTitle: Int = R.string.push_notification_suppressed_bottom_sheet_title,
    val reasonText: Int
) : DeepLinkIntentExtras {
    @Parcelize
    object AmendingOrder : SuppressNotificationReason(
        reasonText = R.string.push_notification_suppressed_bottom_sheet_amending_text
    )

    @Parcelize
    object SlotBooked : SuppressNotificationReason(
        reasonText = R.string.push_notification_suppressed_bottom_sheet_slot_booked_text
    )
}
