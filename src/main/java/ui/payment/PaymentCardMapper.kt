/*
 * Converts a domain PaymentCard into a UiPaymentCard, and the masked number becomes the UI card
 * number.
 */
package ui.payment

import com.alrato.sdk.domain.core.paymentorchestration.PaymentCard

fun PaymentCard.toUiPaymentCard(): UiPaymentCard =
    UiPaymentCard(
        id = this.id,
        number = this.maskedNumber,
        name = this.name,
        expiryDate = this.expiryDate,
        provider = this.provider,
    )
