/*
 * Display-ready card data, built from the domain card by toUiPaymentCard.
 */
package ui.payment

import com.alrato.sdk.domain.core.creditcard.PaymentCardProvider

data class UiPaymentCard(
    val id: String,
    val number: String,
    val name: String,
    val expiryDate: String,
    val provider: PaymentCardProvider,
)
