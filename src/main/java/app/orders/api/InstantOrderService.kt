/*
 * Order API that adds instant placement to the payment-status lookup.
 */
package app.orders.api

import com.alrato.sdk.services.orders.service.rest.model.RemotePlacedOrder

interface InstantOrderService : PaymentStatusService {
  suspend fun placeInstantOrder(orderId: String): RemotePlacedOrder
}
