package com.alrato.sdk.services.orders.model.transformers

import com.alrato.database.feature.order.model.CachedOrderStatus
import com.alrato.database.feature.order.model.CachedOrderType
import com.alrato.database.feature.slot.CachedSlotAddress
import com.alrato.database.feature.slot.CachedSlotGridType
import com.alrato.database.feature.slot.CachedSlotType
import com.alrato.sdk.services.orders.model.OrderStatus
import com.alrato.sdk.services.orders.model.OrderType
import com.alrato.sdk.services.orders.model.SlotAddress
import com.alrato.sdk.services.slot.model.SlotGridType
import com.alrato.sdk.services.slot.model.SlotType

private const val NEXT_PAGE_REL = "next"
private const val CANCEL_ORDER_REL = "cancel"
private const val INITIATE_AMEND_ORDER_REL = "init-amend"

internal fun SlotAddress.toCached(): CachedSlotAddress = CachedSlotAddress(
    id = id,
    line1 = line1,
    line2 = line2,
    line3 = line3,
    postalCode = postalCode,
    town = town,
    region = region,
    country = country,
)

internal fun CachedSlotAddress.toDomain(): SlotAddress = SlotAddress(
    id = id,
    line1 = line1,
    line2 = line2,
    line3 = line3,
    postalCode = postalCode,
    town = town,
    region = region,
    country = country,
)

/**
 * These map by enum constant name, so renaming a constant on either side changes the result.
 */
internal fun CachedOrderStatus.toDomain(): OrderStatus = OrderStatus.safeValueOf(name)!!
internal fun CachedSlotType.toDomain(): SlotType = SlotType.safeValueOf(name)
internal fun CachedSlotGridType.toDomain(): SlotGridType = SlotGridType.safeValueOf(name)
internal fun OrderStatus.toCached(): CachedOrderStatus = CachedOrderStatus.findByName(name)!!
/**
 * The nullable result means callers must handle an order type with no cached counterpart.
 */
internal fun OrderType.toCached(): CachedOrderType? = CachedOrderType.findByName(name)
