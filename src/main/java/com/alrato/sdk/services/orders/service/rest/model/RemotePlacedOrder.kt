/*
 * Describes a placed order by its customer order id, its totals and its list of slot details.
 */
package com.alrato.sdk.services.orders.service.rest.model

import com.alrato.sdk.services.orders.model.OrderTotals

data class RemotePlacedOrder(val customerOrderId: String, val totals: OrderTotals, val slots: List<RemoteOrderSlotDetails>)
