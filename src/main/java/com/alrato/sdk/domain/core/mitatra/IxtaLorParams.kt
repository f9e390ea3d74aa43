/*
 * Request parameters for one slot type, with a Collection variant keyed by branch id and a
 * Delivery variant keyed by address id.
 */
package com.alrato.sdk.domain.core.mitatra

import com.alrato.sdk.services.slot.model.SlotType

sealed class IxtaLorParams(
    val slotType: SlotType
) {

    class Collection(val branchId: String, slotType: SlotType): IxtaLorParams(slotType)

    class Delivery(val addressId: String, slotType: SlotType): IxtaLorParams(slotType)
}
