/*
 * Pairs an order summary with its delivery tracking, which may be absent.
 */
package com.alrato.sdk.domain.core.orders

import com.alrato.sdk.domain.core.deliverytracking.DeliveryTracking

data class OrderSummaryWithDeliveryTracking(val orderSummary: OrderSummary, val deliveryTracking: DeliveryTracking?)
