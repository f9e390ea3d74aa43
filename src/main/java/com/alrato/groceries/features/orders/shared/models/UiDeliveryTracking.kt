/*
 * Holds delivery tracking details for display: a status with an optional arrival window, driver
 * name and lateness flag.
 */
package com.alrato.groceries.features.orders.shared.models

import android.os.Parcelable
import com.alrato.sdk.domain.core.deliverytracking.property.DeliveryStatus
import kotlinx.parcelize.Parcelize

@Parcelize
data class UiDeliveryTracking(
    val status: DeliveryStatus,
    val etaStartTime: String? = null,
    val etaEndTime: String? = null,
    val driverName: String? = null,
    val isRunningLate: Boolean = false,
) : Parcelable {
    /**
     * True only when both ends hold non-whitespace text; a null or blank end means no window.
     */
    fun hasEtaWindow(): Boolean =
        !etaStartTime.isNullOrBlank() && !etaEndTime.isNullOrBlank()
}
