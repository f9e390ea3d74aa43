/*
 * Holds display-ready order confirmation values. The derived flags treat a null or empty amount
 * string as absent, and hasAnyTotals is true when any of the estimated, gift voucher or gift card
 * amounts is present.
 */
package orderconfirmation

import com.alrato.ui.utils.StringContent

data class OrderConfirmationViewState(
    val orderNumber: String,
    val orderConfirmationDescription: StringContent,
    val detailsText: StringContent,
    val scheduleText: StringContent,
    val fullAddress: String,
    val cutOffText: StringContent?,
    val estimatedPrice: String?,
    val giftVoucherTotals: String?,
    val giftCardTotals: String?,
    val balanceToPay: String?,
    val showNotificationsOptInMessage: Boolean,
) {
    val hasEstimatedPrice = !estimatedPrice.isNullOrEmpty()
    val hasGiftVoucherTotals = !giftVoucherTotals.isNullOrEmpty()
    val hasGiftCardTotals = !giftCardTotals.isNullOrEmpty()
    val hasGiftTotals = hasGiftVoucherTotals || hasGiftCardTotals
    val hasAnyTotals = hasEstimatedPrice || hasGiftVoucherTotals || hasGiftCardTotals || hasGiftTotals
}
