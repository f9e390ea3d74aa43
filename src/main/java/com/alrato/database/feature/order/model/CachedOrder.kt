/*
 * Holds one order's id, type, booked slot, price strings, item count, timestamps, status and
 * address as an immutable data class. Omitted arguments default to PLACED status, false flags, no
 * order lines and no warning.
 */
package com.alrato.database.feature.order.model

import androidx.annotation.Keep
import com.alrato.database.feature.slot.CachedSlotAddress
import com.alrato.database.feature.slot.CachedSlotType

@Keep
data class CachedOrder(
    val orderId: String,
    val orderType: CachedOrderType,
    val slotType: CachedSlotType? = null,
    val slotBranch: Int,
    val slotDate: String,
    val slotStartTime: String,
    val slotEndTime: String,
    val orderAmendable: Boolean,
    val orderEstimatedTotalPrice: String?,
    val orderActualTotalPrice: String?,
    val orderEstimatedPriceToPay: String?,
    val numberOfItems: Int,
    val orderCreationTimestamp: String,
    val orderLastUpdatedTimestamp: String,
    val orderCutOffTimestamp: String?,
    val orderStatus: CachedOrderStatus = CachedOrderStatus.PLACED,
    val isCancellable: Boolean?,
    val slotAddress: CachedSlotAddress,
    val branchName: String,
    val hasTurkey: Boolean = false,
    val hasEntertainingItems: Boolean = false,
    val orderLines: List<String> = emptyList(),
    val warning: CachedOrderWarning? = null
) {
    /**
     * This is recomputed from orderType on each read and is not a constructor property, so equals,
     * hashCode and copy ignore it.
     */
    val isClickAndCollect: Boolean
        get() = orderType.isClickAndCollect
}
