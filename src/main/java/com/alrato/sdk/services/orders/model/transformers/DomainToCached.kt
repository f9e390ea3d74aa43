/*
 * Converts an order summary from the domain layer into the cached order record kept for local
 * storage.
 */
package com.alrato.sdk.services.orders.model.transformers

import com.alrato.sdk.domain.core.orders.OrderSummary
import com.alrato.sdk.services.orders.local.model.CachedOrder

/**
 * Copies every field the two types share by name. discountedValue, deliverySlotStart and
 * deliverySlotEnd are always set to null here rather than taken from the summary, so a cached
 * record built by this function never holds them.
 */
fun OrderSummary.toCached() = CachedOrder(
    orderId = orderId,
    orderDate = orderDate,
    orderDateDisplay = orderDateDisplay,
    orderDateTime = orderDateTime,
    orderDateTimeSpecified = orderDateTimeSpecified,
    orderReference = orderReference,
    orderState = orderState,
    orderStatus = orderStatus,
    customerNumber = customerNumber,
    journeyCode = journeyCode,
    totalValue = totalValue,
    discountedValue = null,
    deliverySlotStart = null,
    deliverySlotEnd = null,
    asapDateTime = asapDateTime,
    slotDescription = slotDescription,
    slotLatestArrivalTime = slotLatestArrivalTime,
    slotReservationRefId = slotReservationRefId,
    slotStartTime = slotStartTime,
    slotEndTime = slotEndTime,
    shopNumber = shopNumber,
    cancelledFlagSpecified = cancelledFlagSpecified,
    customerOrderableFlag = customerOrderableFlag,
)
