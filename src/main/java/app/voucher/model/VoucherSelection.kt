/*
 * Builds a new list in which each voucher matching the promo code, duplicates included, becomes
 * LOADED or UNLOADED.
 */
package app.voucher.model

fun List<Voucher>.setSelectedByPromoCode(promoCode: String, selected: Boolean): List<Voucher> {
  return map {
    if (it.promoCode == promoCode) it.copy(
      choiceState = if (selected) VoucherChoiceState.LOADED else VoucherChoiceState.UNLOADED
    )
    else it
  }
}
