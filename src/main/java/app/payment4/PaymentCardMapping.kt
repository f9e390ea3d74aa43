/*
 * Converts a remote payment card into the domain PaymentCard through its factory.
 */
package app.payment4

import com.alrato.sdk.domain.core.paymentorchestration.PaymentCard
import com.alrato.sdk.services.payment.remote.model.RemotePaymentCard

fun RemotePaymentCard.toPaymentCard() =
  PaymentCard.of(id, name, expiryDate, cardNumber)
