/*
 * Declares suspending operations for reward vouchers: loading a summary, fetching vouchers and
 * reward ids, redeeming or removing vouchers, applying or removing promo codes, refreshing, and
 * saving unlocked milestone rewards.
 */
package app.rewards.api

import app.voucher.model.MilestoneVoucherIndices
import app.voucher.model.RalteZoVouchers
import app.voucher.model.Voucher

interface RewardsRepository {
    suspend fun loadSummary(): RalteZoVouchers

    suspend fun redeemVouchers(vouchers: List<Voucher>)

    suspend fun removeVouchers(vouchers: List<Voucher>)

    suspend fun getRewardIds(): List<Int>

    suspend fun getVoucher(id: String): Voucher

    suspend fun refresh()

    suspend fun saveUnlockedRewards(unlockedRewards: MilestoneVoucherIndices)

    suspend fun applyPromoCode(promoCode: String)
    suspend fun getVouchers() : List<Voucher>
    suspend fun removePromoCode(promoCode: String)
}
