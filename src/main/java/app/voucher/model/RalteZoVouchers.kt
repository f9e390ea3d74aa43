/*
 * Holds a list of vouchers together with a MilestoneVoucherIndices value.
 */
package app.voucher.model

data class RalteZoVouchers(
  val vouchers: List<Voucher>,
  val unlockedRewards: MilestoneVoucherIndices
)
