/*
 * Holds one voucher's data; isOnlineUsage and isMilestoneReward are computed once from
 * usageChannel and originalCategory when the instance is built.
 */
package app.voucher.model

import com.alrato.loyalty.shared.domain.raltezo.model.VoucherProductInfo

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime

data class Voucher(
  val id: String,
  val promoCode: String,
  val name: String,
  val fallbackImage: String?,
  val description: String,
  val choiceState: VoucherChoiceState,
  val lineNumber: String?,
  val userBarcode: String?,
  val supportedCategory: VoucherCategory,
  val originalCategory: String,
  val usageChannel: UsageChannel?,
  val productInfo: VoucherProductInfo?,
  val isSponsored: Boolean,
  val startDate: LocalDateTime,
  val endDate: LocalDateTime,
  val lastUpdated: ZonedDateTime,
  val chooseByDate: LocalDateTime
) {

  /**
   * A null usageChannel counts as not online.
   */
  val isOnlineUsage: Boolean = usageChannel?.isOnline ?: false

  /**
   * Exact, case-sensitive match on the raw category string, which parseCategory also maps to
   * IPICK.
   */
  val isMilestoneReward: Boolean = originalCategory == "MILESTONE_REWARD"

  /**
   * Returns the same value as isOnlineUsage.
   */
  fun isOnlineVoucher(): Boolean = isOnlineUsage

  companion object
}
