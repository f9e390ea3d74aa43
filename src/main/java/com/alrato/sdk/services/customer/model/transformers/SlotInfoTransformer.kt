/*
 * Converts an SDK SlotInfo into the cached slot record, mapping its slot type and grid type to
 * cached enums by matching their names.
 */
package com.alrato.sdk.services.customer.model.transformers

import com.alrato.database.feature.slot.CachedSlotGridType
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.database.feature.slot.CachedSlotType
import com.alrato.sdk.services.customer.model.SlotInfo
import com.alrato.sdk.services.slot.model.SlotGridType
import com.alrato.sdk.services.slot.model.SlotType
import app.cache.mapping.priceToCached

/**
 * Both enum conversions are forced with !!, so a name with no cached counterpart throws a
 * NullPointerException, while a null delivery charge simply stays null.
 */
fun SlotInfo.toCached() = CachedSlotInfo(
    customerId = customerId,
    slotType = slotType.toCached()!!,
    branchId = branchId,
    slotDate = slotDate,
    slotStartTime = slotStartTime,
    slotEndTime = slotEndTime,
    slotExpiryTime = slotExpiryTime,
    addressName = addressName,
    addressPostcode = addressPostcode,
    addressId = addressId,
    substitutionPref = substitutionPref,
    melbeLioCutOff = melbeLioCutOff,
    deliveryCharge = deliveryCharge?.priceToCached(),
    slotGridType = slotGridType.toCached()!!,
)

/**
 * Returns whatever findByName gives for this constant's name, which the nullable return type
 * allows to be null.
 */
fun SlotType.toCached(): CachedSlotType? {
    return CachedSlotType.findByName(name)
}

fun SlotGridType.toCached(): CachedSlotGridType? {
    return CachedSlotGridType.findByName(name)
}
