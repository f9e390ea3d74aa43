/*
 * Chooses a PaymentCardStyle for a UiPaymentCard from its provider. Mastercard cards are checked
 * further against the card number, to pick a partnership or discontinued partnership style.
 */
package ui.payment

import com.alrato.sdk.domain.core.creditcard.PaymentCardProvider

class PaymentCardStyleMapper {

  fun styleFor(data: UiPaymentCard): PaymentCardStyle {
    // This when has no else branch, so it must cover every provider subtype, and each new provider
    // needs its own branch.
    return when (data.provider) {
      is PaymentCardProvider.AmericanExpress -> PaymentCardStyle.AmericanExpressStyle(data)
      is PaymentCardProvider.Unknown -> PaymentCardStyle.UnknownCardStyle(data)
      is PaymentCardProvider.Maestro -> PaymentCardStyle.MaestroStyle(data)
      is PaymentCardProvider.Mastercard -> mapMastercardStyle(data)
      is PaymentCardProvider.Visa -> PaymentCardStyle.VisaStyle(data)
    }
  }

  private fun mapMastercardStyle(data: UiPaymentCard): PaymentCardStyle {
    // special style for AnyDay cards
    val card = (data.provider as PaymentCardProvider.Mastercard)

    return when {
      // The discontinued check runs first, so a number that passes both checks gets the
      // discontinued style.
      card.isDiscontinuedPartnership(data.number) -> PaymentCardStyle.DiscontinuedPartnershipStyle(data)
      card.isAnyDayPartnership(data.number) -> PaymentCardStyle.PartnershipStyle(data)
      else -> PaymentCardStyle.MastercardStyle(data)
    }

  }

}
