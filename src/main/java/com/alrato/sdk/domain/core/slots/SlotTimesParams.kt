/*
 * Describes a request for slot times, built from a slot type, a start date and a size, and keyed
 * either by branch or by address.
 */
package com.alrato.sdk.domain.core.slots

import com.alrato.sdk.services.slot.model.SlotType
import org.threeten.bp.LocalDate

/**
 * Sealed, so a when over Collection and Delivery is exhaustive; each subclass passes the shared
 * fields up and adds one identifier.
 */
sealed class SlotTimesParams(
    val slotType: SlotType,
    val fromDate: LocalDate,
    val size: Int,
) {

    class Collection(
        val branchId: String,
        slotType: SlotType,
        fromDate: LocalDate,
        size: Int,
    ) : SlotTimesParams(
        slotType = slotType,
        fromDate = fromDate,
        size = size,
    )

    class Delivery(
        val addressId: String,
        slotType: SlotType,
        fromDate: LocalDate,
        size: Int,
    ) : SlotTimesParams(
        slotType = slotType,
        fromDate = fromDate,
        size = size,
    )
}
