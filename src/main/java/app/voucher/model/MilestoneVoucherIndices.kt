package app.voucher.model

/**
 * Indices of the milestone vouchers the customer has newly unlocked.
 */
data class MilestoneVoucherIndices(
  val indices: List<Int>
)
