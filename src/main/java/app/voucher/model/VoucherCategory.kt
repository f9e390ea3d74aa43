/*
 * Names the supported voucher categories and maps raw strings onto them.
 */
package app.voucher.model

enum class VoucherCategory {
  IPICK,
  GOODWILL,
  NEWSPAPERS,
  SPENDSTRETCH;

  val isGoodWill get() = this == GOODWILL

  val isIPick get() = this == IPICK

  val isNewspaper get() = this == NEWSPAPERS

  val isSpendStretch get() = this == SPENDSTRETCH

  companion object {
    fun parseCategory(category: String): VoucherCategory {
      return try {
        VoucherCategory.valueOf(category)
      } catch (e: Throwable) {
        // Reached for any string that is not an exact enum name: MILESTONE_REWARD becomes IPICK,
        // and anything else, such as "ipick", becomes GOODWILL.
        if (category == "MILESTONE_REWARD") IPICK else GOODWILL
      }
    }
  }
}
