/*
 * Groups vouchers into per-category lists and works out its flags once, when the instance is
 * built. selectByCategory looks up one category's list and returns a copy of it with a promo code
 * loaded or unloaded, leaving this object unchanged.
 */
package app.voucher.model

import app.datetime.LocalDateTimeProvider

data class AllVouchers(
  val originalOrder: List<Voucher>,
  val iPickVouchers: List<Voucher>,
  val moneyOffVouchers: List<Voucher>,
  val complimentaryVouchers: List<Voucher>,
  val newspaperVouchers: List<Voucher>,
  val unlockedRewardsIds: List<String>
) {
  /**
   * Every VoucherCategory value has an entry here, so the !! in selectByCategory cannot fail for
   * any category.
   */
  private val vouchersByCategory = mapOf(
    VoucherCategory.IPICK to iPickVouchers,
    VoucherCategory.SPENDSTRETCH to moneyOffVouchers,
    VoucherCategory.GOODWILL to complimentaryVouchers,
    VoucherCategory.NEWSPAPERS to newspaperVouchers
  )

  private val hasOtherVouchers = moneyOffVouchers.isNotEmpty() ||
    complimentaryVouchers.isNotEmpty() ||
    newspaperVouchers.isNotEmpty()

  val hasIPickVouchers = iPickVouchers.isNotEmpty()

  /**
   * A selected iPick voucher counts only if its chooseByDate is now or later; this is fixed at
   * construction and does not change as time passes.
   */
  val hasSelectedIPick = iPickVouchers.any {
    it.choiceState.isSelected() && !it.chooseByDate.isBefore(LocalDateTimeProvider.now())
  }

  val hasAnyChoice = hasIPickVouchers || hasSelectedIPick || hasOtherVouchers

  fun selectByCategory(
    promoCode: String,
    supportedCategory: VoucherCategory,
    select: Boolean
  ): List<Voucher> {
    // The result is only the updated list for that category; callers must rebuild AllVouchers to
    // keep it.
    return vouchersByCategory[supportedCategory]!!.setSelectedByPromoCode(promoCode, select)
  }

  fun getAllVouchers(): List<Voucher> {
    // The order is iPick, money-off, complimentary, then newspaper; originalOrder is not used.
    return iPickVouchers + moneyOffVouchers + complimentaryVouchers + newspaperVouchers
  }

}
