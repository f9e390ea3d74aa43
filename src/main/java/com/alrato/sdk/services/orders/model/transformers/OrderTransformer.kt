/*
 * Maps order data between the summary model and the cached entity in both directions, and builds a
 * summary from a cached order plus its tracking record. Most fields are passed by position, so
 * they depend on each constructor's parameter order. Reordering either constructor's parameters
 * would silently swap values of the same type.
 */
package com.alrato.sdk.services.orders.model.transformers

import com.alrato.sdk.services.orders.model.OrderSummary
import com.alrato.sdk.services.orders.model.entities.OrderEntity
import com.alrato.sdk.services.orders.model.entities.OrderInformationItem
import com.alrato.sdk.services.deliverytrack.cache.model.DeliveryTrackEntity

internal fun OrderSummary.toOrderEntity(): OrderEntity = OrderEntity(
    orderId, orderType, slotBranch, slotDate, slotStartTime, slotEndTime, orderAmendable,
    orderEstimatedTotalPrice, orderActualTotalPrice, orderEstimatedPriceToPay,
    numberOfItems, orderCreationTimestamp, orderLastUpdatedTimestamp, orderCutOffTimestamp,
    orderStatus, isCancellable, slotAddress, branchName)

/**
 * The summary constructor takes delivery info right after orderStatus. Because this mapping omits
 * delivery info, the price to pay and the later fields must be passed by name.
 */
internal fun OrderEntity.toOrderSummary(): OrderSummary = OrderSummary(
    orderId, orderType, slotBranch, slotDate, slotStartTime, slotEndTime, orderAmendable,
    orderEstimatedTotalPrice, orderActualTotalPrice,
    numberOfItems, orderCreationTimestamp, orderLastUpdatedTimestamp, orderCutOffTimestamp,
    orderStatus, orderEstimatedPriceToPay = orderEstimatedPriceToPay, isCancellable = isCancellable,
    slotAddress = slotAddress, branchName = branchName)

/**
 * Delivery status is copied only when shouldMapDeliveryInfo is true and a tracking record exists.
 * For example, false with a record present still yields null.
 */
internal fun OrderInformationItem.toOrderSummary(shouldMapDeliveryInfo: Boolean): OrderSummary {
    return OrderSummary(
        orderEntity.orderId, orderEntity.orderType,
        orderEntity.slotBranch, orderEntity.slotDate,
        orderEntity.slotStartTime, orderEntity.slotEndTime,
        orderEntity.orderAmendable,
        orderEntity.orderEstimatedTotalPrice,
        orderEntity.orderActualTotalPrice,
        orderEntity.numberOfItems,
        orderEntity.orderCreationTimestamp,
        orderEntity.orderLastUpdatedTimestamp,
        orderEntity.orderCutOffTimestamp,
        orderEntity.orderStatus,
        (if (shouldMapDeliveryInfo) deliveryInformation?.toDeliveryTrackingInfo() else null),
        orderEntity.orderEstimatedPriceToPay,
        isCancellable = orderEntity.isCancellable,
        slotAddress = orderEntity.slotAddress,
        branchName = orderEntity.branchName)
}

// The summary keeps only the cached tracking entity's delivery status.
private fun DeliveryTrackEntity.toDeliveryTrackingInfo() = status
