/*
 * Parameters for requesting slot dates for collection from a branch or delivery to an address.
 * Neither subclass passes fromDate or size, so every instance starts the day after
 * LocalDateProvider.today() and asks for 93 days.
 */
package com.alrato.sdk.domain.core.slots

import org.threeten.bp.LocalDate
import com.alrato.sdk.services.slot.model.SlotType
import app.datetime.LocalDateProvider
import app.extensions.plusOneDay

sealed class SlotDatesParams(
    val slotType: SlotType,
    val fromDate: LocalDate = LocalDateProvider.today().plusOneDay(),
    val size: Int = PICK_SLOT_DAYS_FUTURE_INCLUSIVE
) {

    companion object {
        private const val PICK_SLOT_DAYS_FUTURE_INCLUSIVE = 93
    }

    class Collection(val branchId: String, slotType: SlotType): SlotDatesParams(slotType)

    class Delivery(val addressId: String, slotType: SlotType): SlotDatesParams(slotType)
}
