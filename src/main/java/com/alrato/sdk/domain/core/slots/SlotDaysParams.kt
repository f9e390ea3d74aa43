/*
 * Parameters for requesting slot days for collection from a branch or delivery to an address.
 * Unlike SlotDatesParams, the caller supplies fromDate and gridType; size is never passed by
 * either subclass, so it is always 7.
 */
package com.alrato.sdk.domain.core.slots

import org.threeten.bp.LocalDate
import com.alrato.sdk.services.slot.model.SlotGridType
import com.alrato.sdk.services.slot.model.SlotType

sealed class SlotDaysParams(
    val slotType: SlotType,
    val fromDate: LocalDate,
    val size: Int = SLOT_REQUEST_DAYS_THRESHOLD,
    val gridType: SlotGridType = SlotGridType.DEFAULT_GRID
) {

    class Collection(
        val branchId: String,
        slotType: SlotType,
        fromDate: LocalDate,
        gridType: SlotGridType
    ) : SlotDaysParams(
        slotType,
        fromDate = fromDate,
        gridType = gridType
    )

    class Delivery(
        val addressId: String,
        slotType: SlotType,
        fromDate: LocalDate,
        gridType: SlotGridType
    ) : SlotDaysParams(
        slotType,
        fromDate = fromDate,
        gridType = gridType
    )

    companion object {
        private const val SLOT_REQUEST_DAYS_THRESHOLD = 7
    }
}
