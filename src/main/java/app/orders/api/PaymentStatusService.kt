/*
 * Looks up the payment-failed status of one order by its id.
 */
package app.orders.api

import com.alrato.sdk.services.orders.service.rest.model.RemotePaymentFailedStatus

interface PaymentStatusService {
  suspend fun getPaymentFailedStatus(orderId: String): RemotePaymentFailedStatus
}
